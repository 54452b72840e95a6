/*
 * Holds string constants in three nested holder classes: short keys in ResponseKeys, error type
 * tags in ErrorTypes and a long list of action names in ActionNames. No class here has methods or
 * changing state, and every field is a public static final String set from a literal. Each field
 * is therefore a compile-time constant, which the Java compiler copies into any class that reads
 * it and which can serve as a switch case label. The values follow fixed patterns taken from the
 * field names, so a maintainer adding one can work out its value the same way.
 */
package com.m4399.biule.thirdparty;

/**
 * Being final with only a private constructor, the outer class can be neither subclassed nor
 * instantiated. It exists only as a namespace, so readers write
 * ThirdPartyConstants.ResponseKeys.apiKey and likewise for the other holders.
 */
public final class ThirdPartyConstants {
    /**
     * As the only constructor, and private, this stops code outside the class from creating
     * instances. The empty body is enough because the class declares no instance fields to set.
     */
    private ThirdPartyConstants() {
    }

    /**
     * Each field name is its value written in camelCase with a Key suffix added. For example,
     * resultCodeKey drops Key to give resultCode, and splitting at the capital gives result_code.
     * A new key should keep this pattern so that name and value can be read from each other.
     */
    public static class ResponseKeys {
        /**
         * A single-word key maps straight across: apiKey loses its suffix and leaves api. Because
         * the field is a constant variable, callers hold their own inlined copy of the literal. A
         * changed value here reaches them only once they are recompiled.
         */
        public static final String apiKey = "api";
        /**
         * This and httpCodeKey both end in _code, so only their first segment tells them apart. A
         * change to one of them leaves the other as it is.
         */
        public static final String resultCodeKey = "result_code";
        public static final String httpCodeKey = "http_code";
        /**
         * This and messageKey are one-word keys. Their values equal the field name minus the Key
         * suffix: exception and message.
         */
        public static final String exceptionKey = "exception";
        public static final String messageKey = "message";
        /**
         * These keys need no underscore because each name holds one word before Key: name, type,
         * content, title, feature, page and faction.
         */
        public static final String nameKey = "name";
        public static final String typeKey = "type";
        public static final String contentKey = "content";
        public static final String titleKey = "title";
        public static final String featureKey = "feature";
        public static final String pageKey = "page";
        /**
         * This is the last key in the holder. Declaration order carries no meaning here, since no
         * field's initializer reads another field, so new keys can go anywhere in the class.
         */
        public static final String factionKey = "faction";
    }

    /**
     * Each value is the prefix error_ followed by the field name's leading words in snake_case,
     * with the trailing ErrorType dropped. For example, networkErrorType keeps network and becomes
     * error_network.
     */
    public static class ErrorTypes {
        /**
         * The http in httpErrorType gives error_http. This matches the http part of the
         * httpCodeKey field above, though the two literals are separate and do not depend on each
         * other.
         */
        public static final String httpErrorType = "error_http";
        public static final String networkErrorType = "error_network";
        public static final String apiErrorType = "error_api";
        /**
         * A two-word lead is split at each capital: apiJsonErrorType keeps api and Json,
         * lowercases them and joins them with underscores, giving error_api_json. That value
         * shares its error_api start with apiErrorType, so a check that only tests startsWith
         * would match both.
         */
        public static final String apiJsonErrorType = "error_api_json";
    }

    /**
     * Most values are action_ followed by the rest of the field name in snake_case, with one
     * segment per capital letter. For example, actionMainJokePhoto drops its leading action,
     * leaving Main, Joke and Photo, and becomes action_main_joke_photo. A run of lowercase letters
     * stays one segment however many words it seems to hold.
     */
    public static class ActionNames {
        /**
         * These first five fields share the action_main_joke_ prefix and differ only in the last
         * segment: photo, item, avatar, comment and more.
         */
        public static final String actionMainJokePhoto = "action_main_joke_photo";
        public static final String actionMainJokeItem = "action_main_joke_item";
        public static final String actionMainJokeAvatar = "action_main_joke_avatar";
        public static final String actionMainJokeComment = "action_main_joke_comment";
        public static final String actionMainJokeMore = "action_main_joke_more";
        @Deprecated
        public static final String actionMainMenuTag = "action_main_menu_tag";
        @Deprecated
        public static final String actionMainMenuMyBiule = "action_main_menu_my_biule";
        @Deprecated
        public static final String actionMainMenuMySubscription = "action_main_menu_my_subscription";
        @Deprecated
        public static final String actionMainMenuBiuCircle = "action_main_menu_biu_circle";
        @Deprecated
        public static final String actionMainMenuNotification = "action_main_menu_notification";
        @Deprecated
        public static final String actionMainMenuFavorite = "action_main_menu_favorite";
        public static final String actionMainMenuFeedback = "action_main_menu_feedback";
        public static final String actionMainMenuAbout = "action_main_menu_about";
        /**
         * The two-word tail NewVersion splits at its capital into new_version. This is how every
         * multi-capital tail in this holder is handled.
         */
        public static final String actionMainMenuNewVersion = "action_main_menu_new_version";
        @Deprecated
        public static final String actionMainMenuSettings = "action_main_menu_settings";
        @Deprecated
        public static final String actionMainMenuJokeDaily = "action_main_menu_joke_daily";
        /**
         * This and actionMainJokeTag resume the action_main_joke_ family above. Related fields do
         * not have to be declared next to each other.
         */
        public static final String actionMainJokePost = "action_main_joke_post";
        public static final String actionMainJokeTag = "action_main_joke_tag";
        /**
         * These four index fields differ only in their last segment: good, bad, laugh and boring.
         * Each is its own literal, so renaming one does not rename the others.
         */
        public static final String actionMainIndexJokeGood = "action_main_index_joke_good";
        public static final String actionMainIndexJokeBad = "action_main_index_joke_bad";
        public static final String actionMainIndexJokeLaugh = "action_main_index_joke_laugh";
        public static final String actionMainIndexJokeBoring = "action_main_index_joke_boring";
        /**
         * Deprecated fields sit among the current ones rather than in a separate block. Any use of
         * one from another class still compiles, with a warning.
         */
        @Deprecated
        public static final String actionMainFight = "action_main_fight";
        @Deprecated
        public static final String actionMainMenu = "action_main_menu";
        /**
         * This starts the action_explore_ family, which continues in several places further down
         * the holder.
         */
        public static final String actionExploreBanner = "action_explore_banner";
        @Deprecated
        public static final String actionExploreJokeReview = "action_explore_joke_review";
        public static final String actionGifPlay = "action_gif_play";
        /**
         * The notification switches come in on/off pairs whose values differ only in the trailing
         * _on or _off. The system and fan pairs here are joined later by funny and comment pairs,
         * which follow the same form.
         */
        public static final String actionSettingsNotificationSystemOn = "action_settings_notification_system_on";
        public static final String actionSettingsNotificationSystemOff = "action_settings_notification_system_off";
        public static final String actionSettingsNotificationFanOn = "action_settings_notification_fan_on";
        public static final String actionSettingsNotificationFanOff = "action_settings_notification_fan_off";
        /**
         * The confirm field's value is this value plus _confirm. The two are still separate
         * literals, so changing the base value does not change the confirm variant. The same
         * base-plus-suffix shape appears for logout, joke delete and comment delete.
         */
        public static final String actionSettingsCleanCache = "action_settings_clean_cache";
        public static final String actionSettingsCleanCacheConfirm = "action_settings_clean_cache_confirm";
        /**
         * SaveTraffic splits into save_traffic, and the pair again differs only in _on or _off.
         */
        public static final String actionSettingsSaveTrafficOn = "action_settings_save_traffic_on";
        public static final String actionSettingsSaveTrafficOff = "action_settings_save_traffic_off";
        /**
         * This and actionUserLoginGamecenter are deprecated, while actionUserLoginWay between them
         * is not. Gamecenter has one capital, so it stays the single segment gamecenter.
         */
        @Deprecated
        public static final String actionUserLoginQq = "action_user_login_qq";
        public static final String actionUserLoginWay = "action_user_login_way";
        @Deprecated
        public static final String actionUserLoginGamecenter = "action_user_login_gamecenter";
        /**
         * The logout pair follows the base-plus-_confirm form described for clean cache.
         */
        public static final String actionUserLogout = "action_user_logout";
        public static final String actionUserLogoutConfirm = "action_user_logout_confirm";
        /**
         * The comment fields under action_user_home_ put dislike before like. ContentReply splits
         * into content_reply, making that value the content value plus _reply.
         */
        public static final String actionUserHomeCommentDislike = "action_user_home_comment_dislike";
        public static final String actionUserHomeCommentLike = "action_user_home_comment_like";
        public static final String actionUserHomeCommentContent = "action_user_home_comment_content";
        public static final String actionUserHomeCommentContentReply = "action_user_home_comment_content_reply";
        public static final String actionUserHomeCommentReply = "action_user_home_comment_reply";
        public static final String actionUserHomeCommentJoke = "action_user_home_comment_joke";
        /**
         * The bare actionUserHome value action_user_home is a prefix of many other values here,
         * such as action_user_home_enter. Code that matches by startsWith rather than equals would
         * therefore catch the whole family.
         */
        public static final String actionUserHome = "action_user_home";
        public static final String actionUserHomeEnter = "action_user_home_enter";
        public static final String actionUserHomeFight = "action_user_home_fight";
        public static final String actionUserHomeVisitor = "action_user_home_visitor";
        public static final String actionUserHomeProfile = "action_user_home_profile";
        public static final String actionUserHomeProfileEdit = "action_user_home_profile_edit";
        /**
         * The follow field here and actionUserHomeProfileUnfollow, declared much further down,
         * form a pair. Their place in the class has no effect because every initializer is a plain
         * literal.
         */
        public static final String actionUserHomeProfileFollow = "action_user_home_profile_follow";
        @Deprecated
        public static final String actionExploreJokeHot = "action_explore_joke_hot";
        @Deprecated
        public static final String actionExploreJokeMaster = "action_explore_joke_master";
        @Deprecated
        public static final String actionExploreJokeDaily = "action_explore_joke_daily";
        @Deprecated
        public static final String actionExploreFight = "action_explore_fight";
        @Deprecated
        public static final String actionExploreVerifiedUser = "action_explore_verified_user";
        @Deprecated
        public static final String actionExploreRecommendUser = "action_explore_recommend_user";
        public static final String actionExploreTag = "action_explore_tag";
        /**
         * Mysub has only its first letter capitalized, so it maps to the single segment mysub. The
         * value is action_explore_subscribe_mysub_tag, which extends the
         * actionExploreSubscribeMysub value declared later.
         */
        public static final String actionExploreSubscribeMysubTag = "action_explore_subscribe_mysub_tag";
        public static final String actionExploreSearch = "action_explore_search";
        @Deprecated
        public static final String actionExploreVerifiedAvatar = "action_explore_verified_avatar";
        @Deprecated
        public static final String actionExploreVerifiedMore = "action_explore_verified_more";
        @Deprecated
        public static final String actionExploreTagMore = "action_explore_tag_more";
        public static final String actionExploreFunction = "action_explore_function";
        /**
         * FunctionsManage and FunctionsFunction keep the plural functions segment. Only
         * actionExploreFunction, just above, uses the singular function.
         */
        public static final String actionExploreFunctionsManage = "action_explore_functions_manage";
        public static final String actionExploreFunctionsFunction = "action_explore_functions_function";
        /**
         * The launch login fields use the prefix action_launch_login_, and their Qq and Gamecenter
         * tails lowercase to qq and gamecenter. They are distinct from the deprecated
         * action_user_login_ fields above.
         */
        public static final String actionLaunchLoginQq = "action_launch_login_qq";
        public static final String actionLaunchLoginGamecenter = "action_launch_login_gamecenter";
        public static final String actionLaunchLoginSkip = "action_launch_login_skip";
        @Deprecated
        public static final String actionLaunchAdSkip = "action_launch_ad_skip";
        /**
         * The bare actionSettings value is a prefix of every action_settings_ value. The
         * notification toggles that follow are the funny and comment on/off pairs.
         */
        public static final String actionSettings = "action_settings";
        public static final String actionSettingsNotification = "action_settings_notification";
        public static final String actionSettingsFeature = "action_settings_feature";
        public static final String actionSettingsNotificationFunnyOn = "action_settings_notification_funny_on";
        public static final String actionSettingsNotificationFunnyOff = "action_settings_notification_funny_off";
        public static final String actionSettingsNotificationCommentOn = "action_settings_notification_comment_on";
        public static final String actionSettingsNotificationCommentOff = "action_settings_notification_comment_off";
        public static final String actionPhotoReport = "action_photo_report";
        public static final String actionUserCenterIndividuation = "action_user_center_individuation";
        public static final String actionUserAvatarModify = "action_user_avatar_modify";
        public static final String actionUserAvatarSetting = "action_user_avatar_setting";
        /**
         * Gamebox has one capital, so the three values share the prefix
         * action_user_gamebox_friends_. They end in entry, item and bind.
         */
        public static final String actionUserGameboxFriendsEntry = "action_user_gamebox_friends_entry";
        public static final String actionUserGameboxFriendsItem = "action_user_gamebox_friends_item";
        public static final String actionUserGameboxFriendsBind = "action_user_gamebox_friends_bind";
        public static final String actionUserCenterJoke = "action_user_center_joke";
        @Deprecated
        public static final String actionUserCenterSubscribe = "action_user_center_subscribe";
        public static final String actionUserCenterFan = "action_user_center_fan";
        public static final String actionUserCenterFollow = "action_user_center_follow";
        @Deprecated
        public static final String actionUserCenterEdit = "action_user_center_edit";
        /**
         * The user-center fields switch between deprecated and current ones, such as faction kept
         * here next to the deprecated fight_home and circle. Each value still follows the action_
         * plus snake_case rule.
         */
        public static final String actionUserCenterFaction = "action_user_center_faction";
        @Deprecated
        public static final String actionUserCenterFightHome = "action_user_center_fight_home";
        /**
         * Signin has one capital and so becomes the single segment signin rather than sign_in. The
         * same holds for the whole action_user_signin_ family further down.
         */
        public static final String actionUserCenterSignin = "action_user_center_signin";
        @Deprecated
        public static final String actionUserCenterCircle = "action_user_center_circle";
        public static final String actionUserCenterFavorite = "action_user_center_favorite";
        public static final String actionUserCenterMyComment = "action_user_center_my_comment";
        public static final String actionUserCenterMessageFunny = "action_user_center_message_funny";
        public static final String actionUserCenterMessageComment = "action_user_center_message_comment";
        public static final String actionUserCenterMessageFan = "action_user_center_message_fan";
        @Deprecated
        public static final String actionUserCenterMessageSystem = "action_user_center_message_system";
        public static final String actionUserCenterAssistant = "action_user_center_assistant";
        public static final String actionUserCenterSettings = "action_user_center_settings";
        /**
         * BiuleVerify splits at its capital into biule_verify. The value is
         * action_user_center_biule_verify.
         */
        public static final String actionUserCenterBiuleVerify = "action_user_center_biule_verify";
        public static final String actionUserCenterPower = "action_user_center_power";
        public static final String actionUserCenterFunnyJoke = "action_user_center_funny_joke";
        /**
         * This belongs with actionUserHomeProfileFollow and is declared far from it. The unfollow
         * confirm and cancel values below add _confirm and _cancel to action_user_home_unfollow
         * instead of to this value.
         */
        public static final String actionUserHomeProfileUnfollow = "action_user_home_profile_unfollow";
        public static final String actionUserHomeJokeHot = "action_user_home_joke_hot";
        public static final String actionUserHomeUnfollowConfirm = "action_user_home_unfollow_confirm";
        public static final String actionUserHomeUnfollowCancel = "action_user_home_unfollow_cancel";
        public static final String actionUserHomeJoke = "action_user_home_joke";
        public static final String actionUserHomeFan = "action_user_home_fan";
        public static final String actionUserHomeFollow = "action_user_home_follow";
        /**
         * Each of the fan and follow lists has avatar, follow and unfollow tails. This gives
         * paired values such as action_user_home_fan_follow and action_user_home_follow_follow,
         * which repeat the follow segment.
         */
        public static final String actionUserHomeFanAvatar = "action_user_home_fan_avatar";
        public static final String actionUserHomeFanFollow = "action_user_home_fan_follow";
        public static final String actionUserHomeFanUnfollow = "action_user_home_fan_unfollow";
        public static final String actionUserHomeFollowAvatar = "action_user_home_follow_avatar";
        public static final String actionUserHomeFollowFollow = "action_user_home_follow_follow";
        public static final String actionUserHomeFollowUnfollow = "action_user_home_follow_unfollow";
        public static final String actionUserHomeFavor = "action_user_home_favor";
        public static final String actionUserHomeCover = "action_user_home_cover";
        public static final String actionUserHomeThemeItem = "action_user_home_theme_item";
        /**
         * ThemePreviewReplace becomes three segments, theme_preview_replace. The value extends the
         * action_user_home_theme_ prefix shared with ThemeItem.
         */
        public static final String actionUserHomeThemePreviewReplace = "action_user_home_theme_preview_replace";
        public static final String actionImConversation = "action_im_conversation";
        public static final String actionImChat = "action_im_chat";
        /**
         * EmotionPack splits into emotion_pack. The Entry and Pick fields append _entry and _pick
         * to action_im_chat_emotion_pack.
         */
        public static final String actionImChatEmotionPack = "action_im_chat_emotion_pack";
        public static final String actionImChatEmotionPackEntry = "action_im_chat_emotion_pack_entry";
        public static final String actionImChatEmotionPackPick = "action_im_chat_emotion_pack_pick";
        public static final String actionCollectionTab = "action_collection_tab";
        public static final String actionUserCenter = "action_user_center";
        public static final String actionUserCenterProfile = "action_user_center_profile";
        public static final String actionUserCenterAvatar = "action_user_center_avatar";
        public static final String actionRefreshMore = "action_refresh_more";
        /**
         * The circle recommend fields mix the action verbs skip and follow_all with avatar, follow
         * and unfollow further down. FollowAll becomes follow_all.
         */
        public static final String actionUserCircleRecommendSkip = "action_user_circle_recommend_skip";
        public static final String actionUserCircleRecommendFollowAll = "action_user_circle_recommend_follow_all";
        public static final String actionUserCircleGoFollow = "action_user_circle_go_follow";
        public static final String actionUserCircleChampion = "action_user_circle_champion";
        public static final String actionUserCircleAvatar = "action_user_circle_avatar";
        public static final String actionUserCirclePhoto = "action_user_circle_photo";
        public static final String actionUserCircleGood = "action_user_circle_good";
        public static final String actionUserCircleBad = "action_user_circle_bad";
        public static final String actionUserCircleComment = "action_user_circle_comment";
        public static final String actionUserCircleMore = "action_user_circle_more";
        public static final String actionUserCircleTag = "action_user_circle_tag";
        public static final String actionUserCircleFollowAvatar = "action_user_circle_follow_avatar";
        public static final String actionUserCircleFollowFollow = "action_user_circle_follow_follow";
        public static final String actionUserCircleFollowUnfollow = "action_user_circle_follow_unfollow";
        public static final String actionUserCircleRecommendAvatar = "action_user_circle_recommend_avatar";
        public static final String actionUserCircleRecommendFollow = "action_user_circle_recommend_follow";
        public static final String actionUserCircleRecommendUnfollow = "action_user_circle_recommend_unfollow";
        /**
         * Only the signin entry field is deprecated. The remind, signin, avatar, tag, good, bad,
         * comment and more fields stay current, and SigninSignin gives the repeated segment
         * signin_signin.
         */
        @Deprecated
        public static final String actionUserSigninEntry = "action_user_signin_entry";
        public static final String actionUserSigninRemind = "action_user_signin_remind";
        public static final String actionUserSigninSignin = "action_user_signin_signin";
        public static final String actionUserSigninAvatar = "action_user_signin_avatar";
        public static final String actionUserSigninTag = "action_user_signin_tag";
        public static final String actionUserSigninGood = "action_user_signin_good";
        public static final String actionUserSigninBad = "action_user_signin_bad";
        public static final String actionUserSigninComment = "action_user_signin_comment";
        public static final String actionUserSigninMore = "action_user_signin_more";
        public static final String actionUserCenterChat = "action_user_center_chat";
        public static final String actionUserCenterAddFriend = "action_user_center_add_friend";
        public static final String actionUserCenterPost = "action_user_center_post";
        public static final String actionUserCenterGain = "action_user_center_gain";
        public static final String actionUserProfileAvatar = "action_user_profile_avatar";
        /**
         * Pick is current, while the gallery and camera variants just below it are deprecated. All
         * three share the prefix action_user_profile_avatar_.
         */
        public static final String actionUserProfileAvatarPick = "action_user_profile_avatar_pick";
        @Deprecated
        public static final String actionUserProfileAvatarGallery = "action_user_profile_avatar_gallery";
        @Deprecated
        public static final String actionUserProfileAvatarCamera = "action_user_profile_avatar_camera";
        public static final String actionUserProfileNickname = "action_user_profile_nickname";
        /**
         * LoginWay and LoginBindAccount become login_way and login_bind_account. The second value
         * does not contain the first, since bind_account follows login directly.
         */
        public static final String actionUserProfileLoginWay = "action_user_profile_login_way";
        public static final String actionUserProfileLoginBindAccount = "action_user_profile_login_bind_account";
        /**
         * The profile edit fields come as a base field and a _save or _pick variant: nickname and
         * nickname_save, signature and signature_save, gender and gender_pick, birthday and
         * birthday_pick.
         */
        public static final String actionUserProfileNicknameSave = "action_user_profile_nickname_save";
        public static final String actionUserProfileSignature = "action_user_profile_signature";
        public static final String actionUserProfileSignatureSave = "action_user_profile_signature_save";
        public static final String actionUserProfileGender = "action_user_profile_gender";
        public static final String actionUserProfileGenderPick = "action_user_profile_gender_pick";
        public static final String actionUserProfileBirthday = "action_user_profile_birthday";
        public static final String actionUserProfileBirthdayPick = "action_user_profile_birthday_pick";
        public static final String actionUserCircleSearch = "action_user_circle_search";
        /**
         * SearchSearch repeats a word, giving the value action_user_circle_search_search. This
         * shape recurs for action_joke_tag_search_search, action_search_search and
         * action_emotion_search_search.
         */
        public static final String actionUserCircleSearchSearch = "action_user_circle_search_search";
        public static final String actionUserCircleSearchAvatar = "action_user_circle_search_avatar";
        public static final String actionUserCircleSearchFollow = "action_user_circle_search_follow";
        public static final String actionUserCircleSearchUnfollow = "action_user_circle_search_unfollow";
        public static final String actionUserCircleTweet = "action_user_circle_tweet";
        public static final String actionUserCircleFollow = "action_user_circle_follow";
        @Deprecated
        public static final String actionUserCircleRecommend = "action_user_circle_recommend";
        public static final String actionHistoryRefresh = "action_history_refresh";
        public static final String actionJokeComment = "action_joke_comment";
        public static final String actionJokePhoto = "action_joke_photo";
        public static final String actionJokePhotoSave = "action_joke_photo_save";
        public static final String actionJokePhotoShare = "action_joke_photo_share";
        /**
         * The Qq and Wechat tails lowercase as whole segments, giving qq and wechat. Both values
         * extend action_joke_photo_share.
         */
        public static final String actionJokePhotoShareQq = "action_joke_photo_share_qq";
        public static final String actionJokePhotoShareWechat = "action_joke_photo_share_wechat";
        /**
         * The delete pair follows the base-plus-_confirm form. As elsewhere, the two literals must
         * be edited separately.
         */
        public static final String actionJokeDelete = "action_joke_delete";
        public static final String actionJokeDeleteConfirm = "action_joke_delete_confirm";
        public static final String actionJokeEggPhoto = "action_joke_egg_photo";
        public static final String actionJokeEggClose = "action_joke_egg_close";
        public static final String actionJokeSeriesGood = "action_joke_series_good";
        public static final String actionJokeSeriesBad = "action_joke_series_bad";
        public static final String actionJokeSeriesComment = "action_joke_series_comment";
        public static final String actionJokeSeriesAvatar = "action_joke_series_avatar";
        public static final String actionJokeSeriesMore = "action_joke_series_more";
        public static final String actionJokeSeriesTag = "action_joke_series_tag";
        public static final String actionJokeSeriesPhoto = "action_joke_series_photo";
        /**
         * The bare actionJokePost value is a prefix of the action_joke_post_ family, which
         * includes the current text, tag, emotion, gallery, cancel and success fields and the
         * deprecated camera field.
         */
        public static final String actionJokePost = "action_joke_post";
        @Deprecated
        public static final String actionJokePostCamera = "action_joke_post_camera";
        public static final String actionJokePostText = "action_joke_post_text";
        public static final String actionJokePostTag = "action_joke_post_tag";
        public static final String actionJokePostEmotion = "action_joke_post_emotion";
        /**
         * MoreTag becomes more_tag, so this value is not the actionJokePostTag value with a suffix
         * added. The segments are ordered post, more, tag.
         */
        public static final String actionJokePostMoreTag = "action_joke_post_more_tag";
        public static final String actionJokePostGallery = "action_joke_post_gallery";
        public static final String actionJokePostCancel = "action_joke_post_cancel";
        public static final String actionJokePostSuccess = "action_joke_post_success";
        public static final String actionUserVerifiedBanner = "action_user_verified_banner";
        public static final String actionUserVerifiedAvatar = "action_user_verified_avatar";
        public static final String actionUserVerifiedFollow = "action_user_verified_follow";
        public static final String actionUserVerifiedUnfollow = "action_user_verified_unfollow";
        public static final String actionUserIndividuation = "action_user_individuation";
        /**
         * The longest camelCase chain in this area splits at every capital. Individuation,
         * Pendant, Preview and Use become individuation_pendant_preview_use.
         */
        public static final String actionUserIndividuationPendantPreviewUse = "action_user_individuation_pendant_preview_use";
        /**
         * Swipe and click variants come in good/bad pairs. action_joke_good_swipe and
         * action_joke_bad_swipe here match action_joke_good_click and action_joke_bad_click
         * further down.
         */
        public static final String actionJokeGoodSwipe = "action_joke_good_swipe";
        public static final String actionJokeBadSwipe = "action_joke_bad_swipe";
        public static final String actionJokeAvatar = "action_joke_avatar";
        public static final String actionJokeMore = "action_joke_more";
        public static final String actionJokeRankHot = "action_joke_rank_hot";
        public static final String actionJokeRankMaster = "action_joke_rank_master";
        public static final String actionJokeRankMasterUser = "action_joke_rank_master_user";
        public static final String actionJokeNotifyPush = "action_joke_notify_push";
        public static final String actionJokeMoreFavorite = "action_joke_more_favorite";
        public static final String actionJokeMoreUnfavorite = "action_joke_more_unfavorite";
        public static final String actionJokeMoreCopylink = "action_joke_more_copylink";
        public static final String actionJokeMoreReport = "action_joke_more_report";
        /**
         * Each share-target tail is a single capitalized word, so each value has one lowercase
         * segment after share_: qq, qzone, weixin, moments and weibo.
         */
        public static final String actionJokeMoreShareQq = "action_joke_more_share_qq";
        public static final String actionJokeMoreShareQzone = "action_joke_more_share_qzone";
        public static final String actionJokeMoreShareWeixin = "action_joke_more_share_weixin";
        public static final String actionJokeMoreShareMoments = "action_joke_more_share_moments";
        public static final String actionJokeMoreShareWeibo = "action_joke_more_share_weibo";
        public static final String actionJokeGoodClick = "action_joke_good_click";
        public static final String actionJokeBadClick = "action_joke_bad_click";
        public static final String actionJokeReport = "action_joke_report";
        public static final String actionSearchTab = "action_search_tab";
        public static final String actionJokeCommentEmotionPackPick = "action_joke_comment_emotion_pack_pick";
        public static final String actionJokeCommentReplyReport = "action_joke_comment_reply_report";
        /**
         * The reply delete pair follows the base-plus-_confirm form. Its base carries the reply
         * segment, which sets it apart from actionJokeCommentDelete further down.
         */
        public static final String actionJokeCommentReplyDelete = "action_joke_comment_reply_delete";
        public static final String actionJokeCommentReplyDeleteConfirm = "action_joke_comment_reply_delete_confirm";
        public static final String actionJokeCommentReplyContent = "action_joke_comment_reply_content";
        public static final String actionJokeDailyAvatar = "action_joke_daily_avatar";
        public static final String actionJokeDailyPhoto = "action_joke_daily_photo";
        public static final String actionJokeDailyComment = "action_joke_daily_comment";
        /**
         * The danmaku fields give a base value and an _on/_off pair built on it, the same toggle
         * shape as the settings switches.
         */
        public static final String actionJokeDailyDanmaku = "action_joke_daily_danmaku";
        public static final String actionJokeDailyDanmakuOn = "action_joke_daily_danmaku_on";
        public static final String actionJokeDailyDanmakuOff = "action_joke_daily_danmaku_off";
        public static final String actionJokeVideoPlay = "action_joke_video_play";
        public static final String actionJokeVideoClose = "action_joke_video_close";
        /**
         * The three deprecated fields here share the prefix action_joke_manito_ and end in avatar,
         * follow and unfollow.
         */
        @Deprecated
        public static final String actionJokeManitoAvatar = "action_joke_manito_avatar";
        @Deprecated
        public static final String actionJokeManitoFollow = "action_joke_manito_follow";
        @Deprecated
        public static final String actionJokeManitoUnfollow = "action_joke_manito_unfollow";
        /**
         * The value copies the field name's spelling exactly, so yestoday appears in both. Editing
         * either side alone would break the name-to-value pattern that the rest of the holder
         * keeps.
         */
        public static final String actionJokeHotYestoday = "action_joke_hot_yestoday";
        /**
         * A digit is treated like a capital and gets its own segment, so Hot3 becomes hot_3 and
         * Master7 becomes master_7.
         */
        public static final String actionJokeHot3 = "action_joke_hot_3";
        public static final String actionJokeHot7 = "action_joke_hot_7";
        public static final String actionJokeMasterYestoday = "action_joke_master_yestoday";
        public static final String actionJokeMaster3 = "action_joke_master_3";
        public static final String actionJokeMaster7 = "action_joke_master_7";
        public static final String actionJokeRankRule = "action_joke_rank_rule";
        public static final String actionJokeTagSearch = "action_joke_tag_search";
        public static final String actionJokeTagSearchSearch = "action_joke_tag_search_search";
        public static final String actionJokeTagSearchHistory = "action_joke_tag_search_history";
        /**
         * DraftYes and DraftNo become draft_yes and draft_no. ContributeVideo on the next field
         * becomes contribute_video.
         */
        public static final String actionJokePostDraftYes = "action_joke_post_draft_yes";
        public static final String actionJokePostDraftNo = "action_joke_post_draft_no";
        public static final String actionJokePostContributeVideo = "action_joke_post_contribute_video";
        public static final String actionJokeCommentReport = "action_joke_comment_report";
        public static final String actionJokeCommentPublish = "action_joke_comment_publish";
        public static final String actionJokeCommentReplyPublish = "action_joke_comment_reply_publish";
        public static final String actionJokeDetailGood = "action_joke_detail_good";
        public static final String actionJokeDetailBad = "action_joke_detail_bad";
        public static final String actionJokeDetailTag = "action_joke_detail_tag";
        public static final String actionJokeDetailTagSubscription = "action_joke_detail_tag_subscription";
        public static final String actionJokeCommentFunction = "action_joke_comment_function";
        public static final String actionJokeCommentAddPhoto = "action_joke_comment_add_photo";
        public static final String actionJokeCommentAddEmotion = "action_joke_comment_add_emotion";
        /**
         * CommentCommentPhoto repeats comment, giving action_joke_comment_comment_photo. This sits
         * beside the add_ and check_ variants for photo and emotion.
         */
        public static final String actionJokeCommentCommentPhoto = "action_joke_comment_comment_photo";
        public static final String actionJokeCommentCommentEmotion = "action_joke_comment_comment_emotion";
        public static final String actionJokeCommentCheckPhoto = "action_joke_comment_check_photo";
        public static final String actionJokeCommentCheckEmotion = "action_joke_comment_check_emotion";
        public static final String actionJokeCommentAvatar = "action_joke_comment_avatar";
        public static final String actionJokeCommentDelete = "action_joke_comment_delete";
        public static final String actionJokeCommentDeleteConfirm = "action_joke_comment_delete_confirm";
        public static final String actionJokeCommentLike = "action_joke_comment_like";
        public static final String actionJokeCommentDislike = "action_joke_comment_dislike";
        public static final String actionJokeCommentContent = "action_joke_comment_content";
        public static final String actionJokeCommentReply = "action_joke_comment_reply";
        public static final String actionJokeCommentEntry = "action_joke_comment_entry";
        public static final String actionJokeCommentEmotionPack = "action_joke_comment_emotion_pack";
        public static final String actionSearchSearch = "action_search_search";
        /**
         * The tag-add fields extend action_joke_tag_add, which is itself the value of
         * actionJokeTagAdd further down. Only the history-delete field in this group is
         * deprecated.
         */
        public static final String actionJokeTagAddSearch = "action_joke_tag_add_search";
        public static final String actionJokeTagAddHistory = "action_joke_tag_add_history";
        @Deprecated
        public static final String actionJokeTagAddHistoryDelete = "action_joke_tag_add_history_delete";
        public static final String actionJokeTagAddRecommend = "action_joke_tag_add_recommend";
        public static final String actionJokeTagAddCreate = "action_joke_tag_add_create";
        public static final String actionJokeTagAddCancel = "action_joke_tag_add_cancel";
        public static final String actionJokeTagAddResult = "action_joke_tag_add_result";
        /**
         * The tag detail fields extend action_joke_tag_detail, the value of actionJokeTagDetail
         * declared after them.
         */
        public static final String actionJokeTagDetailSubscribe = "action_joke_tag_detail_subscribe";
        public static final String actionJokeTagDetailUnsubscribe = "action_joke_tag_detail_unsubscribe";
        public static final String actionJokeTagDetailParticipant = "action_joke_tag_detail_participant";
        @Deprecated
        public static final String actionJokeTagDetailAllHot = "action_joke_tag_detail_all_hot";
        public static final String actionJokeTagDetailGood = "action_joke_tag_detail_good";
        public static final String actionJokeTagDetailBad = "action_joke_tag_detail_bad";
        public static final String actionJokeTagDetailComment = "action_joke_tag_detail_comment";
        public static final String actionJokeTagDetailMore = "action_joke_tag_detail_more";
        public static final String actionJokeTagDetailAvatar = "action_joke_tag_detail_avatar";
        public static final String actionJokeTagDetailTag = "action_joke_tag_detail_tag";
        public static final String actionJokeTagDetailPost = "action_joke_tag_detail_post";
        public static final String actionJokeTagDetail = "action_joke_tag_detail";
        public static final String actionJokeTagAdmin = "action_joke_tag_admin";
        public static final String actionJokeTagProfile = "action_joke_tag_profile";
        public static final String actionJokeCategoryGood = "action_joke_category_good";
        public static final String actionJokeCategoryBad = "action_joke_category_bad";
        public static final String actionJokeCategoryComment = "action_joke_category_comment";
        public static final String actionJokeCategoryMore = "action_joke_category_more";
        public static final String actionJokeCategoryTag = "action_joke_category_tag";
        /**
         * The tag search fields add history_delete, recommend, result, cancel, create and post to
         * action_joke_tag_search. That base value is declared earlier, next to search_search and
         * history.
         */
        public static final String actionJokeTagSearchHistoryDelete = "action_joke_tag_search_history_delete";
        public static final String actionJokeTagSearchRecommend = "action_joke_tag_search_recommend";
        public static final String actionJokeTagSearchResult = "action_joke_tag_search_result";
        public static final String actionJokeTagSearchCancel = "action_joke_tag_search_cancel";
        public static final String actionJokeTagSearchCreate = "action_joke_tag_search_create";
        public static final String actionJokeTagSearchPost = "action_joke_tag_search_post";
        public static final String actionJokeTag = "action_joke_tag";
        public static final String actionJokePurfle = "action_joke_purfle";
        /**
         * The deprecated tag fields run together here. Their values all start with
         * action_joke_tag_, the same prefix as the current tag-detail and tag-search families, so
         * a startsWith check alone would not tell them apart.
         */
        @Deprecated
        public static final String actionJokeTagGoSubscribe = "action_joke_tag_go_subscribe";
        @Deprecated
        public static final String actionJokeTagGood = "action_joke_tag_good";
        @Deprecated
        public static final String actionJokeTagBad = "action_joke_tag_bad";
        @Deprecated
        public static final String actionJokeTagComment = "action_joke_tag_comment";
        @Deprecated
        public static final String actionJokeTagMore = "action_joke_tag_more";
        @Deprecated
        public static final String actionJokeTagAvatar = "action_joke_tag_avatar";
        @Deprecated
        public static final String actionJokeTagTweet = "action_joke_tag_tweet";
        @Deprecated
        public static final String actionJokeTagMySubscription = "action_joke_tag_my_subscription";
        @Deprecated
        public static final String actionJokeTagRecommend = "action_joke_tag_recommend";
        /**
         * The subscription fields build recommend and my values, and then _tag versions of each.
         * For example, actionJokeSubscriptionMyTag becomes action_joke_subscription_my_tag.
         */
        public static final String actionJokeSubscriptionRecommend = "action_joke_subscription_recommend";
        public static final String actionJokeSubscriptionMy = "action_joke_subscription_my";
        public static final String actionJokeSubscriptionRecommendTag = "action_joke_subscription_recommend_tag";
        public static final String actionJokeSubscriptionMyTag = "action_joke_subscription_my_tag";
        public static final String actionJokeTagRecommendedTag = "action_joke_tag_recommended_tag";
        @Deprecated
        public static final String actionJokeTagTweetTag = "action_joke_tag_tweet_tag";
        @Deprecated
        public static final String actionJokeTagMySubscriptionTag = "action_joke_tag_my_subscription_tag";
        @Deprecated
        public static final String actionJokeTagRecommendTag = "action_joke_tag_recommend_tag";
        public static final String actionJokeTagAdd = "action_joke_tag_add";
        public static final String actionSearchHistory = "action_search_history";
        /**
         * Only the banner field is deprecated among today_series. The current
         * actionJokeTodaySeries and its _more variant follow it.
         */
        @Deprecated
        public static final String actionJokeTodaySeriesBanner = "action_joke_today_series_banner";
        public static final String actionJokeTodaySeries = "action_joke_today_series";
        public static final String actionJokeTodaySeriesMore = "action_joke_today_series_more";
        /**
         * Wonderfultalk has one capital and stays one segment. The avatar field below leaves out
         * the joke segment its neighbours have, and its value follows that name:
         * action_wonderfultalk_avatar.
         */
        public static final String actionJokeWonderfultalkJoke = "action_joke_wonderfultalk_joke";
        public static final String actionWonderfultalkAvatar = "action_wonderfultalk_avatar";
        public static final String actionJokeWonderfultalkCategory = "action_joke_wonderfultalk_category";
        /**
         * The fight fields add start, square, rank, message, home, item and avatar to
         * action_fight_, with deeper tails such as StartOk becoming start_ok.
         */
        public static final String actionFightStart = "action_fight_start";
        public static final String actionFightStartOk = "action_fight_start_ok";
        public static final String actionFightSquare = "action_fight_square";
        public static final String actionFightSquareHall = "action_fight_square_hall";
        public static final String actionFightSquareFriends = "action_fight_square_friends";
        public static final String actionFightRank = "action_fight_rank";
        public static final String actionFightRankUser = "action_fight_rank_user";
        /**
         * Favor and Disfavor pairs appear for both the rank and message groups, and each pair
         * differs only in its last segment.
         */
        public static final String actionFightRankFavor = "action_fight_rank_favor";
        public static final String actionFightRankDisfavor = "action_fight_rank_disfavor";
        public static final String actionFightMessage = "action_fight_message";
        public static final String actionFightMessageFavor = "action_fight_message_favor";
        public static final String actionFightMessageDisfavor = "action_fight_message_disfavor";
        public static final String actionFightMessageNotice = "action_fight_message_notice";
        public static final String actionFightMessageItem = "action_fight_message_item";
        public static final String actionFightMessageUser = "action_fight_message_user";
        public static final String actionFightHome = "action_fight_home";
        public static final String actionFightHomeSponsor = "action_fight_home_sponsor";
        public static final String actionFightHomeParticipation = "action_fight_home_participation";
        public static final String actionFightItem = "action_fight_item";
        public static final String actionFightAvatar = "action_fight_avatar";
        /**
         * The joke category fields come back here after the group near the tag fields. The order
         * of declarations has no effect on the values.
         */
        public static final String actionJokeCategoryAvatar = "action_joke_category_avatar";
        public static final String actionJokeCategoryPhoto = "action_joke_category_photo";
        public static final String actionJokeCategoryJoke = "action_joke_category_joke";
        @Deprecated
        public static final String actionJokeCategoryToday = "action_joke_category_today";
        public static final String actionJokeCategorySeries = "action_joke_category_series";
        public static final String actionJokeCategorySeriesList = "action_joke_category_series_list";
        /**
         * The bare actionExploreSubscribeMysub value is a prefix of the earlier
         * actionExploreSubscribeMysubTag value.
         */
        public static final String actionExploreSubscribe = "action_explore_subscribe";
        public static final String actionExploreSubscribeMysub = "action_explore_subscribe_mysub";
        public static final String actionExploreExplore = "action_explore_explore";
        public static final String actionJokeCategoryVideo = "action_joke_category_video";
        @Deprecated
        public static final String actionJokeCategoryVerifiedUser = "action_joke_category_verified_user";
        /**
         * VerifiedUserToBe splits at each capital into verified_user_to_be. VerifiedUserAll
         * becomes verified_user_all, and both extend the deprecated verified_user value.
         */
        public static final String actionJokeCategoryVerifiedUserToBe = "action_joke_category_verified_user_to_be";
        public static final String actionJokeCategoryVerifiedUserAll = "action_joke_category_verified_user_all";
        public static final String actionJokeCategoryGif = "action_joke_category_gif";
        public static final String actionJokeCategoryCommend = "action_joke_category_commend";
        @Deprecated
        public static final String actionJokeCategoryImage = "action_joke_category_image";
        public static final String actionJokeCategoryText = "action_joke_category_text";
        @Deprecated
        public static final String actionJokeCategoryHot = "action_joke_category_hot";
        /**
         * LeaveForIndex becomes leave_for_index, so this value has eight segments in all.
         */
        public static final String actionJokeCategoryLeaveForIndex = "action_joke_category_leave_for_index";
        /**
         * These deprecated today fields share the prefix action_joke_today_. The current
         * today_series fields above share that prefix too.
         */
        @Deprecated
        public static final String actionJokeTodayManitoAvatar = "action_joke_today_manito_avatar";
        @Deprecated
        public static final String actionJokeTodayManitoMore = "action_joke_today_manito_more";
        @Deprecated
        public static final String actionJokeTodayMoreVideo = "action_joke_today_more_video";
        @Deprecated
        public static final String actionJokeTodayMoreSubscription = "action_joke_today_more_subscription";
        @Deprecated
        public static final String actionJokeTodayMoreHot = "action_joke_today_more_hot";
        @Deprecated
        public static final String actionJokeTodayAdTag = "action_joke_today_ad_tag";
        @Deprecated
        public static final String actionJokeTodayAdTagAvatar = "action_joke_today_ad_tag_avatar";
        public static final String actionSearchRecommendTag = "action_search_recommend_tag";
        /**
         * The deprecated notification and activity fields here start the action_notification_ and
         * action_activity_ families. Both keep current members as well, such as actionNotification
         * and actionActivityClose.
         */
        @Deprecated
        public static final String actionNotificationActivity = "action_notification_activity";
        @Deprecated
        public static final String actionNotificationIndex = "action_notification_index";
        @Deprecated
        public static final String actionNotificationExplore = "action_notification_explore";
        @Deprecated
        public static final String actionActivitySidebar = "action_activity_sidebar";
        @Deprecated
        public static final String actionActivityMain = "action_activity_main";
        public static final String actionActivityClose = "action_activity_close";
        public static final String actionActivityShare = "action_activity_share";
        /**
         * Zcoin has one capital and stays the single segment zcoin. Its extensions include
         * ZcoinCodeCopy, which becomes zcoin_code_copy.
         */
        public static final String actionActivityZcoin = "action_activity_zcoin";
        public static final String actionActivityZcoinCodeCopy = "action_activity_zcoin_code_copy";
        public static final String actionActivityZcoinGain = "action_activity_zcoin_gain";
        public static final String actionActivityZcoinIcon = "action_activity_zcoin_icon";
        /**
         * The emotion fields extend the bare value action_emotion, declared on the next line.
         * EmotionEmoji becomes action_emotion_emoji.
         */
        public static final String actionEmotionEmoji = "action_emotion_emoji";
        public static final String actionEmotion = "action_emotion";
        public static final String actionEmotionFight = "action_emotion_fight";
        public static final String actionEmotionCategory = "action_emotion_category";
        public static final String actionEmotionCategoryList = "action_emotion_category_list";
        public static final String actionEmotionCategoryRecommend = "action_emotion_category_recommend";
        public static final String actionEmotionCategoryHot = "action_emotion_category_hot";
        public static final String actionEmotionHot = "action_emotion_hot";
        public static final String actionEmotionCollection = "action_emotion_collection";
        /**
         * The two deprecated collection tab fields extend action_emotion_collection with
         * tab_single and tab_pack.
         */
        @Deprecated
        public static final String actionEmotionCollectionTabSingle = "action_emotion_collection_tab_single";
        @Deprecated
        public static final String actionEmotionCollectionTabPack = "action_emotion_collection_tab_pack";
        public static final String actionEmotionNewest = "action_emotion_newest";
        public static final String actionEmotionRecommend = "action_emotion_recommend";
        public static final String actionEmotionSingle = "action_emotion_single";
        public static final String actionEmotionSingleCollect = "action_emotion_single_collect";
        /**
         * The fight photo fields repeat the save and share tails of the joke photo fields above,
         * but under the action_fight_photo prefix.
         */
        public static final String actionFightPhoto = "action_fight_photo";
        public static final String actionFightPhotoSave = "action_fight_photo_save";
        public static final String actionFightPhotoShare = "action_fight_photo_share";
        public static final String actionFightHomeUserHome = "action_fight_home_user_home";
        public static final String actionFightHomeNewestFight = "action_fight_home_newest_fight";
        public static final String actionFightDetailMessage = "action_fight_detail_message";
        public static final String actionFightDetailAvatar = "action_fight_detail_avatar";
        /**
         * VoteUp and VoteDown become vote_up and vote_down. SceneNickname on a later line becomes
         * scene_nickname.
         */
        public static final String actionFightDetailVoteUp = "action_fight_detail_vote_up";
        public static final String actionFightDetailVoteDown = "action_fight_detail_vote_down";
        public static final String actionFightDetailInvite = "action_fight_detail_invite";
        public static final String actionFightDetailSceneNickname = "action_fight_detail_scene_nickname";
        public static final String actionFightDetailDelete = "action_fight_detail_delete";
        public static final String actionFightDetailFight = "action_fight_detail_fight";
        public static final String actionUserCenterShare = "action_user_center_share";
        public static final String actionNotification = "action_notification";
        /**
         * The deprecated notification fields extend action_notification, the value of the current
         * actionNotification field just above.
         */
        @Deprecated
        public static final String actionNotificationJoke = "action_notification_joke";
        @Deprecated
        public static final String actionNotificationJokeDaily = "action_notification_joke_daily";
        @Deprecated
        public static final String actionNotificationJokeTag = "action_notification_joke_tag";
        @Deprecated
        public static final String actionNotificationJokeRank = "action_notification_joke_rank";
        @Deprecated
        public static final String actionNotificationUnread = "action_notification_unread";
        @Deprecated
        public static final String actionNotificationSystem = "action_notification_system";
        @Deprecated
        public static final String actionNotificationJokeHot = "action_notification_joke_hot";
        @Deprecated
        public static final String actionNotificationJokeMaster = "action_notification_joke_master";
        @Deprecated
        public static final String actionNotificationJokeCategory = "action_notification_joke_category";
        @Deprecated
        public static final String actionNotificationJokeSeries = "action_notification_joke_series";
        @Deprecated
        public static final String actionNotificationUserCircle = "action_notification_user_circle";
        public static final String actionSearchRecommendUser = "action_search_recommend_user";
        /**
         * Discollect has one capital, so it stays one segment. The value is
         * action_emotion_single_discollect, the partner of actionEmotionSingleCollect above.
         */
        public static final String actionEmotionSingleDiscollect = "action_emotion_single_discollect";
        public static final String actionEmotionSingleQq = "action_emotion_single_qq";
        public static final String actionEmotionSingleWechat = "action_emotion_single_wechat";
        public static final String actionEmotionSingleChat = "action_emotion_single_chat";
        public static final String actionEmotionSingleDownload = "action_emotion_single_download";
        public static final String actionEmotionPreview = "action_emotion_preview";
        public static final String actionEmotionPreviewPack = "action_emotion_preview_pack";
        public static final String actionEmotionPack = "action_emotion_pack";
        public static final String actionEmotionPackCollect = "action_emotion_pack_collect";
        public static final String actionEmotionPackDownload = "action_emotion_pack_download";
        public static final String actionEmotionSearchEntry = "action_emotion_search_entry";
        public static final String actionEmotionSearchSearch = "action_emotion_search_search";
        public static final String actionEmotionSearchResult = "action_emotion_search_result";
        /**
         * ResultEmptyKeyword splits into result_empty_keyword. The value extends
         * action_emotion_search_result, which is the value of the field just above.
         */
        public static final String actionEmotionSearchResultEmptyKeyword = "action_emotion_search_result_empty_keyword";
        public static final String actionEmotionSearchResultRecommend = "action_emotion_search_result_recommend";
        public static final String actionEmotionJokeComment = "action_emotion_joke_comment";
        public static final String actionAssistant = "action_assistant";
        public static final String actionAssistantMessage = "action_assistant_message";
        /**
         * The welcome fields come as follow/unfollow and subscribe/unsubscribe pairs, each pair
         * differing only in the last segment.
         */
        public static final String actionWelcomeUserFollow = "action_welcome_user_follow";
        public static final String actionWelcomeUserUnfollow = "action_welcome_user_unfollow";
        public static final String actionWelcomeTagSubscribe = "action_welcome_tag_subscribe";
        public static final String actionWelcomeTagUnsubscribe = "action_welcome_tag_unsubscribe";
        /**
         * The joke review fields extend action_joke_review_. Only the editor field among them is
         * deprecated.
         */
        public static final String actionJokeReviewEnroll = "action_joke_review_enroll";
        public static final String actionJokeReviewStart = "action_joke_review_start";
        public static final String actionJokeReviewGood = "action_joke_review_good";
        public static final String actionJokeReviewBad = "action_joke_review_bad";
        public static final String actionJokeReviewPhoto = "action_joke_review_photo";
        public static final String actionJokeReviewReport = "action_joke_review_report";
        public static final String actionJokeReviewRead = "action_joke_review_read";
        public static final String actionJokeReviewIntroduction = "action_joke_review_introduction";
        public static final String actionJokeReviewShare = "action_joke_review_share";
        @Deprecated
        public static final String actionJokeReviewEditor = "action_joke_review_editor";
        public static final String actionJokeReviewSignin = "action_joke_review_signin";
        /**
         * The faction fields cover icon, verify, code, selection and hall groups. VerifyOpen and
         * VerifyAcquire become verify_open and verify_acquire.
         */
        public static final String actionFactionIcon = "action_faction_icon";
        public static final String actionFactionVerifyOpen = "action_faction_verify_open";
        public static final String actionFactionVerifyAcquire = "action_faction_verify_acquire";
        public static final String actionFactionCode = "action_faction_code";
        /**
         * The two deprecated acquire fields extend action_faction_acquire_, a prefix no current
         * field uses.
         */
        @Deprecated
        public static final String actionFactionAcquireCopy = "action_faction_acquire_copy";
        @Deprecated
        public static final String actionFactionAcquireMore = "action_faction_acquire_more";
        public static final String actionFactionSelectionEnter = "action_faction_selection_enter";
        public static final String actionFactionHallCharacter = "action_faction_hall_character";
        public static final String actionFactionHallTask = "action_faction_hall_task";
        public static final String actionFactionHallDistribution = "action_faction_hall_distribution";
        public static final String actionFactionHallExplanation = "action_faction_hall_explanation";
        public static final String actionFactionHallPlanet = "action_faction_hall_planet";
        public static final String actionFactionHallAvatar = "action_faction_hall_avatar";
        /**
         * HallTaskGain and HallDistributionPlanet extend the hall_task and hall_distribution
         * values declared just above them.
         */
        public static final String actionFactionHallTaskGain = "action_faction_hall_task_gain";
        public static final String actionFactionHallDistributionPlanet = "action_faction_hall_distribution_planet";
        public static final String actionFactionCodeCopy = "action_faction_code_copy";
        public static final String actionFactionCodeInvited = "action_faction_code_invited";
        public static final String actionFactionCodeRise = "action_faction_code_rise";
        public static final String actionFactionHallPlanetList = "action_faction_hall_planet_list";
        public static final String actionSearchResultTag = "action_search_result_tag";
        public static final String actionFactionHallTip = "action_faction_hall_tip";
        /**
         * These three values have no action_ prefix. A check for that prefix would not match them.
         * UpLoad and DownLoad have an inner capital, so they become up_load and down_load.
         */
        public static final String jokeCommendBottomMore = "joke_commend_bottom_more";
        public static final String jokeCommendUpLoad = "joke_commend_up_load";
        public static final String jokeCommendDownLoad = "joke_commend_down_load";
        /**
         * Hotcomment has one capital and stays hotcomment. The picture variant extends it to
         * action_joke_hotcomment_picture.
         */
        public static final String actionJokeHotcomment = "action_joke_hotcomment";
        public static final String actionJokeHotcommentPicture = "action_joke_hotcomment_picture";
        public static final String actionAtlasDetail = "action_atlas_detail";
        public static final String actionAtlasCategory = "action_atlas_category";
        /**
         * Each tail after Detail is one capitalized word, so each lowercases to a single segment:
         * cbox, cicon, picdl, share and ranrecommend.
         */
        public static final String actionAtlasDetailCbox = "action_atlas_detail_cbox";
        public static final String actionAtlasDetailCicon = "action_atlas_detail_cicon";
        public static final String actionAtlasDetailPicdl = "action_atlas_detail_picdl";
        public static final String actionAtlasDetailShare = "action_atlas_detail_share";
        public static final String actionAtlasDetailRanrecommend = "action_atlas_detail_ranrecommend";
        /**
         * Endtoreplay and Endtoshare each have one capital and stay single segments after video_.
         */
        public static final String actionVideoEndtoreplay = "action_video_endtoreplay";
        public static final String actionVideoEndtoshare = "action_video_endtoshare";
        public static final String actionJokeColumnBanner = "action_joke_column_banner";
        /**
         * The column fields give a base value and a _more variant for each of wonderfultalk,
         * series and atlas. For example, actionColumnSeriesMore becomes action_column_series_more.
         */
        public static final String actionColumnWonderfultalkMore = "action_column_wonderfultalk_more";
        public static final String actionColumnWonderfultalk = "action_column_wonderfultalk";
        public static final String actionColumnSeriesMore = "action_column_series_more";
        public static final String actionColumnSeries = "action_column_series";
        public static final String actionColumnAtlasMore = "action_column_atlas_more";
        public static final String actionColumnAtlas = "action_column_atlas";
        /**
         * The follow fields extend action_fight_follow_, and JoinYes becomes join_yes, an
         * extension of the join value.
         */
        public static final String actionFightFollowUser = "action_fight_follow_user";
        public static final String actionFightFollowHost = "action_fight_follow_host";
        public static final String actionFightFollowShare = "action_fight_follow_share";
        public static final String actionFightFollowCanvass = "action_fight_follow_canvass";
        public static final String actionFightFollowJoin = "action_fight_follow_join";
        public static final String actionFightFollowJoinYes = "action_fight_follow_join_yes";
        public static final String actionFightShare = "action_fight_share";
        public static final String actionJokeCategoryColumn = "action_joke_category_column";
        /**
         * Picturedetails has one capital and stays one segment, so its value is the two-segment
         * action_picturedetails.
         */
        public static final String actionPicturedetails = "action_picturedetails";
        /**
         * The search result user fields add _follow and _unfollow to action_search_result_user.
         */
        public static final String actionSearchResultUser = "action_search_result_user";
        public static final String actionSearchResultUserFollow = "action_search_result_user_follow";
        public static final String actionSearchResultUserUnfollow = "action_search_result_user_unfollow";
        /**
         * Both main joke fields here are deprecated, while actionMainJokeReview just below is
         * current and shares the action_main_joke_ prefix.
         */
        @Deprecated
        public static final String actionMainJokeHot = "action_main_joke_hot";
        @Deprecated
        public static final String actionMainJokeRank = "action_main_joke_rank";
        public static final String actionMainJokeReview = "action_main_joke_review";
        /**
         * The current main menu fields add index, joke, emotion, explore and center to
         * action_main_menu_. The deprecated actionMainMenu value action_main_menu is a prefix of
         * all of them.
         */
        public static final String actionMainMenuIndex = "action_main_menu_index";
        public static final String actionMainMenuJoke = "action_main_menu_joke";
        public static final String actionMainMenuEmotion = "action_main_menu_emotion";
        public static final String actionMainMenuExplore = "action_main_menu_explore";
        public static final String actionMainMenuCenter = "action_main_menu_center";
        /**
         * The banner and tag fields for emotion and joke category follow the usual action_ plus
         * snake_case rule. TagRecommend becomes tag_recommend.
         */
        public static final String actionEmotionBanner = "action_emotion_banner";
        public static final String actionJokeCategoryBanner = "action_joke_category_banner";
        public static final String actionEmotionTagRecommend = "action_emotion_tag_recommend";
        public static final String actionEmotionTagCategory = "action_emotion_tag_category";
        /**
         * The last field is deprecated. Like every deprecated field here, it compiles and keeps
         * its value, and it causes only a compile-time warning where another class uses it.
         */
        @Deprecated
        public static final String actionMainAvatar = "action_main_avatar";
    }
}
