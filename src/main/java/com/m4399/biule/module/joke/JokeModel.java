/*
 * Holds one joke entry parsed from a server JSON object and exposes it to feed and detail code.
 * The static from overloads choose VideoJoke when a "video_id" key is present, optionally set the
 * category first, and then call parse, which fills the fields. The overloads taking isCached set
 * the cached flag after parse has run. The status code drives isNormal, isDeleted and
 * getUnnormalTip, and the funny code drives isFunny and its siblings. For hahaxiaobao entries,
 * parse also splits three text blocks into content items aligned with their image arrays.
 */
package com.m4399.biule.module.joke;

import android.support.annotation.StringRes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.banner.Banner;
import com.m4399.biule.module.base.recycler.photo.Photo;
import com.m4399.biule.module.faction.FactionInfo;
import com.m4399.biule.module.joke.category.VideoJoke;
import com.m4399.biule.module.joke.comment.hotcomment.HotCommentData;
import com.m4399.biule.module.joke.hahaxiaobao.detail.HhxbDetailContentItem;
import com.m4399.biule.module.joke.picture.BasePictureModel;
import com.m4399.biule.module.joke.picture.detail.page.PictureDetailPagerModel;
import com.m4399.biule.module.joke.tag.TagModel;
import com.m4399.biule.module.joke.tag.cell.TagCellModel;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.module.user.individuation.Individuation;
import com.m4399.biule.module.user.verify.VerifiedInfo;
import com.m4399.biule.network.ApiEnvironment;
import com.m4399.biule.network.ItemMapper;
import com.m4399.biule.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 笑话Model
 */
public class JokeModel extends Banner {

    /**
     * Fixed key strings for joke values. Readers and writers must use the same constant, because
     * matching is by exact text.
     */
    public static final String EXTRA_CATEGORY = "com.m4399.biule.extra.JOKE_CATEGORY";
    public static final String EXTRA_ID = "com.m4399.biule.extra.JOKE_ID";
    public static final String EXTRA_COMMENT_COUNT = "com.m4399.biule.extra.JOKE_COMMENT_COUNT";
    public static final String EXTRA_PEROID = "com.m4399.biule.extra.JOKE_RANK_PEROID";
    public static final String EXTRA_TEXT = "com.m4399.biule.extra.JOKE_TEXT";
    public static final String EXTRA_PHOTO = "com.m4399.biule.extra.JOKE_PHOTO";
    public static final String EXTRA_COMMENT_ID = "com.m4399.biule.extra.JOKE_COMMENT_ID";
    public static final String EXTRA_COMMENT_COTNENT = "com.m4399.biule.extra.JOKE_COMMENT_COTNENT";

    public static final String PREF_POST_ENTER = "joke.post.enter";

    /**
     * Values of mFunny as read from funny_tag: -1 is no vote and 0 is unfunny, while both 1 and 2
     * count as funny in isFunny.
     */
    public static final int FUNNY_NONE = -1;

    public static final int FUNNY_NO = 0;

    public static final int FUNNY_YES = 1;

    public static final int FUNNY_AUTO = 2;

    /**
     * 文本
     */
    public static final int CATEGORY_TEXT = 1;
    /**
     * 神图
     */
    public static final int CATEGORY_PICTURE = 7;

    /**
     * Content type values are compared with mType (joke_type) in isVideoJoke and parse, and with
     * feed category ids in isCategorySupported.
     */
    public static final int CATEGORY_GIF = 2;

    /**
     * 视频贴
     */
    public static final int CATEGORY_VIDEO = 4;

    /**
     * 图片
     */
    public static final int CATEGORY_PHOTO = 3;

    /**
     * Zero and negative values name feed categories, not content types. Here they are compared
     * only with category ids passed in, never with joke_type.
     */
    public static final int CATEGORY_TODAY = 0;

    public static final int CATEGORY_HOT = -1;
    /**
     * 订阅
     */
    public static final int CATEGORY_SUBSCRIPTION = -2;
    /**
     * 系列
     */
    public static final int CATEGORY_SERIES = -3;
    /**
     * 认证用户
     */
    public static final int CATEGORY_VERIFIED_USER = -4;

    /**
     * 推荐
     */
    public static final int CATEGORY_RECOMMEND = -6;

    /**
     * Not listed in isCategorySupported, so that check rejects this category.
     */
    public static final int CATEGORY_COLUMN = -7;

    /**
     * 好友笑话
     */
    public static final int CATEGORY_FRIENDS_JOKE = -5;

    /**
     * 哈哈小报
     */
    public static final int CATEGORY_HAHAXIAOBAO = 6;
    /**
     * Hot comment attached to this joke. JokeFeedFilter reads it only when mHasHotComment is true
     * and inserts it right after the joke.
     */
    private HotCommentData mHotCommentModel;
    /**
     * Decoration data parsed from the "cover" object. getPurfleUrl and getHeadgearUrl dereference
     * it, so it must be set before either is called.
     */
    private Individuation mIndividuation;
    private FactionInfo mFaction;

    /**
     * Stays false unless a caller sets it, because parse never touches it.
     */
    private boolean mTypeLabelCanClick = false;

    public HotCommentData getHotCommentModel() {
        return mHotCommentModel;
    }

    public void setHotCommentModel(HotCommentData hotCommentModel) {
        mHotCommentModel = hotCommentModel;
    }

    /**
     * Resolves the side pendant path from mIndividuation into a full URL through ApiEnvironment.
     */
    public String getPurfleUrl() {
        return ApiEnvironment.resolveUrl(mIndividuation.getPendantSideUrl());
    }

    public String getHeadgearUrl() {
        return ApiEnvironment.resolveUrl(mIndividuation.getPendantUrl());
    }

    public Individuation getIndividuation() {
        return mIndividuation;
    }

    public void setIndividuation(Individuation individuation) {
        mIndividuation = individuation;
    }

    public FactionInfo getFaction() {
        return mFaction;
    }

    public void setFaction(FactionInfo faction) {
        mFaction = faction;
    }


    /**
     * Counters as received from the server. mCommentCount holds comments plus replies, as summed
     * in parse.
     */
    private int mCommentCount;
    private int mFunnyCount;
    private int mUnfunnyCount;
    private int mJokeId;
    private boolean mRecommend;
    private boolean isNew;

    public int getPictureCount() {
        return mPictureCount;
    }

    public void setPictureCount(int pictureCount) {
        mPictureCount = pictureCount;
    }

    /**
     * Filled from joke_ext_nums in parse.
     */
    private int mPictureCount;
    private boolean mPassed;
    private int mPassedTime;
    /**
     * Null when joke_photo is "0", which makes hasPhoto return false.
     */
    private String mJokePhotoUrl;
    private int mReportCount;
    /**
     * Status code: 0 and 2 count as normal, while 1, 4 and -1 each map to a tip in getUnnormalTip.
     * Parse stores -1 when joke_status is absent.
     */
    private int mStatus;
    private String mText;
    private int mTime;
    /**
     * Parse sets this to the recommend flag, and the from overloads taking isCached then overwrite
     * it.
     */
    private boolean mCached;
    private boolean mHasHotComment;
    private int mType;
    private int mUserId;
    private String mUsername;
    private String mAvatarUrl;
    /**
     * Starts as FUNNY_NONE, so a model that was never parsed reports no vote.
     */
    private int mFunny = -1;
    private boolean mFavorited;
    private String mAvatarName;
    private String mJokePhotoName;
    private VerifiedInfo mVerify;
    /**
     * Parse always sets a list here, possibly empty. canAddTag and hasTag call size on it, so it
     * must not be null when they run.
     */
    private List<TagModel> mTagList;
    /**哈哈小报中的互动内容*/
    private List<HhxbDetailContentItem> mInteractivecontentList;
    /**哈哈小报中的对话内容*/
    private List<HhxbDetailContentItem> mTalkcontentList;
    /**哈哈小报中的段子内容*/
    private List<HhxbDetailContentItem> mJokecontentList;
    /**
     * Built from joke_images in parse, with one entry per array element.
     */
    private List<BasePictureModel> mPictureDetailModels;
    //只初始化一次
    private boolean mPraseHhxb = false;

    /**
     * Caps the label at two digits: 99 gives "99" and 100 gives "99+".
     */
    public String getCommentCountText() {
        return mCommentCount > 99 ? "99+" : (mCommentCount + "");
    }

    public void setCommentCount(int commentCount) {
        mCommentCount = commentCount;
    }

    public int getCommentCount() {
        return mCommentCount;
    }

    public int getFunnyCount() {
        return mFunnyCount;
    }

    public void setFunnyCount(int funnyCount) {
        mFunnyCount = funnyCount;
    }

    public int getUnfunnyCount() {
        return mUnfunnyCount;
    }

    public void setUnfunnyCount(int unfunnyCount) {
        mUnfunnyCount = unfunnyCount;
    }

    /**
     * Adds one to the local count only. It does not change mFunny.
     */
    public void increaseFunnyCount() {
        ++mFunnyCount;
    }

    public void increaseUnfunnyCount() {
        ++mUnfunnyCount;
    }

    public int getJokeId() {
        return mJokeId;
    }

    public void setJokeId(int jokeId) {
        mJokeId = jokeId;
    }

    public boolean isPassed() {
        return mPassed;
    }

    public void setPassed(boolean passed) {
        mPassed = passed;
    }

    public int getPassedTime() {
        return mPassedTime;
    }

    public void setPassedTime(int passedTime) {
        mPassedTime = passedTime;
    }

    public String getJokePhotoUrl() {
        return mJokePhotoUrl;
    }

    public void setJokePhotoUrl(String jokePhotoUrl) {
        mJokePhotoUrl = jokePhotoUrl;
    }

    public int getReportCount() {
        return mReportCount;
    }

    public void setReportCount(int reportCount) {
        mReportCount = reportCount;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }

    public int getTime() {
        return mTime;
    }

    public void setTime(int time) {
        mTime = time;
    }

    public boolean isCached() {
        return mCached;
    }

    public void setCached(boolean cached) {
        mCached = cached;
    }

    public boolean isHasHotComment() {
        return mHasHotComment;
    }

    public void setHasHotComment(boolean hasHotComment) {
        mHasHotComment = hasHotComment;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public int getUserId() {
        return mUserId;
    }

    public void setUserId(int userId) {
        mUserId = userId;
    }

    public String getUsername() {
        return mUsername;
    }

    public void setUsername(String username) {
        mUsername = username;
    }

    public String getAvatarUrl() {
        return mAvatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        mAvatarUrl = avatarUrl;
    }

    public int getFunny() {
        return mFunny;
    }

    public void setFunny(int funny) {
        mFunny = funny;
    }

    public boolean isFavorited() {
        return mFavorited;
    }

    public void setFavorited(boolean favorited) {
        mFavorited = favorited;
    }

    public String getAvatarName() {
        return mAvatarName;
    }

    public void setAvatarName(String avatarName) {
        mAvatarName = avatarName;
    }

    public String getJokePhotoName() {
        return mJokePhotoName;
    }

    public void setJokePhotoName(String jokePhotoName) {
        mJokePhotoName = jokePhotoName;
    }


    public VerifiedInfo getVerify() {
        return mVerify;
    }

    public void setVerify(VerifiedInfo verify) {
        mVerify = verify;
    }

    /**
     * Status 0 or 2. JokeFeedFilter is stricter and keeps only status 0 unless the item is a
     * hahaxiaobao or picture item.
     */
    public boolean isNormal() {
        return mStatus == 0 || mStatus == 2;
    }

    /**
     * Covers status 4 as well as the permanent -1 case.
     */
    public boolean isDeleted() {
        return mStatus == 4 || isDeletedForever();
    }

    public boolean isDeletedForever() {
        return mStatus == -1;
    }

    /**
     * FUNNY_AUTO counts as funny in the same way as FUNNY_YES.
     */
    public boolean isFunny() {
        return mFunny == FUNNY_YES || mFunny == FUNNY_AUTO;
    }

    public boolean isUnfunny() {
        return mFunny == FUNNY_NO;
    }

    public boolean isFunnyNone() {
        return mFunny == FUNNY_NONE;
    }

    public List<TagModel> getTagList() {
        return mTagList;
    }

    /**
     * Returns false if the model is cached, if no current tag is selected, if the joke already has
     * two or more tags, or if the current tag id is already among them. For example, with tag ids
     * [5] the result is false for current tag 5 and true for current tag 8.
     */
    public boolean canAddTag() {
        if (isCached() || !UserManager.hasCurrentTag() || getTagList().size() >= 2) return false;

        TagCellModel currentTagCellModel = UserManager.getCurrentTag();
        for (TagModel tagModel : getTagList()) {
            if (tagModel.getTagId() == currentTagCellModel.getTagId()) return false;
        }
        return true;
    }

    public boolean hasTag() {
        return getTagList().size() > 0;
    }

    /**
     * Static accessor that returns -5, the friends-joke category.
     */
    public static int getCategoryFriendsJoke() {
        return CATEGORY_FRIENDS_JOKE ;
    }

    public List<HhxbDetailContentItem> getJokecontentList() {
        return mJokecontentList;
    }

    public void setJokecontentList(List<HhxbDetailContentItem> jokecontentList) {
        mJokecontentList = jokecontentList;
    }

    public List<HhxbDetailContentItem> getInteractivecontentList() {
        return mInteractivecontentList;
    }

    public void setInteractivecontentList(List<HhxbDetailContentItem> interactivecontentList) {
        mInteractivecontentList = interactivecontentList;
    }

    public List<HhxbDetailContentItem> getTalkcontentList() {
        return mTalkcontentList;
    }

    public void setTalkcontentList(List<HhxbDetailContentItem> talkcontentList) {
        mTalkcontentList = talkcontentList;
    }

    public void setTagList(List<TagModel> tagList) {
        mTagList = tagList;
    }

    public List<BasePictureModel> getPictureDetailModels() {
        return mPictureDetailModels;
    }

    public void setPictureDetailModels(List<BasePictureModel> pictureDetailModels) {
        mPictureDetailModels = pictureDetailModels;
    }

    public boolean isRecommend() {
        return mRecommend;
    }

    public void setRecommend(boolean recommend) {
        mRecommend = recommend;
    }

    public boolean isTypeLabelCanClick() {
        return mTypeLabelCanClick;
    }

    public void setTypeLabelCanClick(boolean typeLabelCanClick) {
        mTypeLabelCanClick = typeLabelCanClick;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public TagModel getCurrentTag() {
        return mCurrentTag;
    }

    public void setCurrentTag(TagModel currentTag) {
        mCurrentTag = currentTag;
    }

    /**
     * Delegates to mPhoto, which parse builds from joke_photo. Calling it before parse or setPhoto
     * fails on a null photo.
     */
    public int getPhotoWidth() {
        return mPhoto.getPhotoWidth();
    }

    public int getPhotoHeight() {
        return mPhoto.getPhotoHeight();
    }

    public Photo getPhoto() {
        return mPhoto;
    }

    public void setPhoto(Photo photo) {
        mPhoto = photo;
    }

    /**
     * Maps the status to a string resource for an abnormal joke. Status 1, 4 and -1 each have a
     * tip, and every other status, including the normal 0 and 2, yields 0, meaning no resource.
     */
    @StringRes
    public int getUnnormalTip() {
        switch (mStatus) {
            case 1:
                return R.string.joke_illegal_reported_tip;
            case 4:
                return R.string.joke_illegal_deleted_tip;
            case -1:
                return R.string.joke_forever_deleted_tip;
            default:
                return 0;
        }
    }

    /**
     * Two models are equal when their class, joke id and user id all match. Because of the class
     * check, a VideoJoke never equals a plain JokeModel with the same ids.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        JokeModel jokeModel = (JokeModel) o;

        return mJokeId == jokeModel.mJokeId && mUserId == jokeModel.mUserId;
    }

    /**
     * Uses only the joke id. This stays consistent with equals, because equal models always share
     * that id.
     */
    @Override
    public int hashCode() {
        return mJokeId;
    }

    /**
     * True unless parse saw joke_photo equal to "0" or a caller set a null URL.
     */
    public boolean hasPhoto() {
        return mJokePhotoUrl != null;
    }

    public boolean isVideoJoke() {
        return mType == JokeModel.CATEGORY_VIDEO;
    }

    /**
     * Parses, then forces the cached flag, overriding the value parse derived from is_recommend.
     */
    public static JokeModel from(JsonObject jsonObject, boolean isCached) {
        JokeModel model = from(jsonObject);
        model.setCached(isCached);
        return model;
    }

    /**
     * 根据category类型解析
     */
    public static JokeModel from(JsonObject jsonObject, int category, boolean isCached) {
        JokeModel model;
        if (category == CATEGORY_RECOMMEND) {
            model = from(jsonObject, category);
        } else {
            model = from(jsonObject);
        }
        model.setCached(isCached);
        return model;
    }

    /**
     * A "video_id" key selects the VideoJoke subclass, and any other object becomes a plain
     * JokeModel. The category is left at 0.
     */
    public static JokeModel from(JsonObject jsonObject) {
        JokeModel model;
        if (jsonObject.has("video_id")) {
            model = new VideoJoke();
        } else {
            model = new JokeModel();
        }

        model.parse(jsonObject);
        return model;
    }

    public static JokeModel from(JsonObject jsonObject, int category) {
        JokeModel model;
        if (jsonObject.has("video_id")) {
            model = new VideoJoke();
        } else {
            model = new JokeModel();
        }
        // The category must be set before parse, because parse reads mCategory to decide whether
        // to force status 0.
        model.setCategory(category);
        model.parse(jsonObject);
        return model;
    }

    @Override
    protected void parse(JsonObject item) {
        String username = JsonUtils.getString(item, "username");
        int jokeId = JsonUtils.getInt(item, "joke_id");
        int funny = JsonUtils.optInt(item, "funny_tag", -1);
        int userId = JsonUtils.getInt(item, "user_id");
        int jokeType = JsonUtils.getInt(item, "joke_type");
        int funnyCount = JsonUtils.getInt(item, "joke_f");
        int unfunnyCount = JsonUtils.getInt(item, "joke_nf");
        int jokeComments = JsonUtils.getInt(item, "joke_comments");
        int jokeExtNums = JsonUtils.getInt(item, "joke_ext_nums");
        int jokeReplys = JsonUtils.getInt(item, "joke_replys");
        String jokePhotoName = JsonUtils.getString(item, "joke_photo");
        String jokeChar = JsonUtils.getString(item, "joke_char");
        String interactivecontent = JsonUtils.getString(item, "interactivecontent");
        String jokecontent = JsonUtils.getString(item, "jokecontent");
        String talkcontent = JsonUtils.getString(item, "talkcontent");
        // A missing joke_status becomes -1, which isDeletedForever treats as permanently deleted
        // unless the recommend branch below resets it.
        int status = JsonUtils.optInt(item, "joke_status", -1);
        // Counts as favorited whenever favorite_tag holds any value other than -1. For example, a
        // value of 0 counts as favorited.
        boolean favorited = JsonUtils.optInt(item, "favorite_tag", -1) != -1;
        // Defaults to "0" when user_icon is missing. The value is stored both raw, as the avatar
        // name, and resolved, as the avatar URL.
        String userIcon = JsonUtils.optString(item, "user_icon", "0");
        JsonObject verifiedObject = JsonUtils.getJsonObject(item, "verified");
        JsonArray tagListJsonArray = JsonUtils.getJsonArray(item, "tags");
        JsonArray jokeDetailImageJsonArray = JsonUtils.getJsonArray(item, "joke_images");
        JsonArray interactivecontentImageJsonArray = JsonUtils.getJsonArray(item, "interactivecontent_img");
        JsonArray jokecontentImageJsonArray = JsonUtils.getJsonArray(item, "jokecontent_img");
        JsonArray talkcontentImageJsonArray = JsonUtils.getJsonArray(item, "talkcontent_img");

        int isRecommend = JsonUtils.optInt(item, "is_recommend", 0);

        boolean recommend = isRecommend == 1;
        // The literal "0" marks no photo and yields a null URL, while any other name is resolved
        // to a full URL. The raw name is kept either way and passed to Photo.from.
        String jokePhotoUrl = "0".equals(jokePhotoName) ? null : ApiEnvironment.resolveUrl(jokePhotoName);
        String avatarUrl = ApiEnvironment.getImageUrl(userIcon);

        setIndividuation(Individuation.fromJson(JsonUtils.getJsonObject(item, "cover")));
        setUsername(username);
        setFaction(FactionInfo.parse(JsonUtils.getJsonObject(item, "faction")));
        setUserId(userId);
        setJokeId(jokeId);
        setJokePhotoUrl(jokePhotoUrl);
        setJokePhotoName(jokePhotoName);
        setPhoto(Photo.from(jokePhotoName));
        setText(jokeChar);
        setFavorited(favorited);
        setFunnyCount(funnyCount);
        setUnfunnyCount(unfunnyCount);
        setType(jokeType);
        // Comments and replies are summed. For example, 3 comments and 4 replies give 7, which
        // getCommentCountText shows as "7".
        setCommentCount(jokeComments + jokeReplys);
        setPictureCount(jokeExtNums);
        setAvatarUrl(avatarUrl);
        setAvatarName(userIcon);
        setTagList(toTagList(tagListJsonArray));
        setPictureDetailModels(toPictureDetailList(jokeDetailImageJsonArray));
        setFunny(funny);
        setVerify(VerifiedInfo.fromJson(verifiedObject));
        setRecommend(recommend);
        // Recommended jokes are marked cached here, which makes canAddTag return false. The from
        // overloads with an isCached argument overwrite this afterwards.
        setCached(recommend);
        // Recommend feeds force status 0, so the joke counts as normal and passes JokeFeedFilter
        // whatever joke_status said.
        if (mCategory == CATEGORY_RECOMMEND) {
            setStatus(0);
        } else {
            setStatus(status);
        }
        //只有哈哈小报要判断
        if (jokeType == CATEGORY_HAHAXIAOBAO && talkcontentImageJsonArray != null){

            // Returning here skips only the hahaxiaobao split, because every other field was
            // already set above.
            if(mPraseHhxb)
            {
                return;
            }
            mPraseHhxb = true;
            setInteractivecontentList(toHhxbDetailContentModel(interactivecontentImageJsonArray, interactivecontent));
            setTalkcontentList(toHhxbDetailContentModel(talkcontentImageJsonArray, talkcontent));
            setJokecontentList(toHhxbDetailContentModel(jokecontentImageJsonArray, jokecontent));
        }
    }

    /**
     * Produces one TagModel per element, and each element must be a JSON object.
     */
    private static List<TagModel> toTagList(JsonArray tagJsonArray) {
        List<TagModel> tagList = new ArrayList<>(tagJsonArray.size());
        for (int i = 0; i < tagJsonArray.size(); i++) {
            tagList.add(TagModel.fromJsonWithSubscription(tagJsonArray.get(i).getAsJsonObject()));
        }
        return tagList;
    }

    private static List<BasePictureModel> toPictureDetailList(JsonArray pictureList) {
        List<BasePictureModel> pictureModels = new ArrayList<>(pictureList.size());
        for (int i = 0; i < pictureList.size(); i++) {
            pictureModels.add(PictureDetailPagerModel.from(pictureList.get(i).getAsJsonObject()));
        }
        return pictureModels;
    }

    /**
     * 哈哈小报的内容转集合
     */
    private static List<HhxbDetailContentItem> toHhxbDetailContentModel(JsonArray pictureList, String text) {
        // Walks the image items in order and cuts the text into consecutive slices, each ending
        // just after that item's comment id.
        List<HhxbDetailContentItem> hhxbDetailContentItems = new ArrayList<>(pictureList.size());
        String originStr = text;
        for (int i = 0; i < pictureList.size(); i++) {
            HhxbDetailContentItem hhxbDetailContentItem = HhxbDetailContentItem.fromJson(pictureList.get(i).getAsJsonObject());
            String commentId = hhxbDetailContentItem.getCommentId();
            // The comment id must be non-null, because its length is read even when the text is
            // null.
            int needSubLen = commentId.length();
            // If the id is not in the remaining text, setContent is not called for this item and
            // the text does not advance.
            if (originStr != null && originStr.contains(commentId)) {
                int commentIdPosition = originStr.indexOf(commentId);
                if (commentIdPosition + needSubLen <= originStr.length()) {
                    // This slice runs from the current start of the remaining text through the end
                    // of the id, and it becomes the item's content.
                    String contentItem = originStr.substring(0, commentIdPosition + needSubLen);
                    // A marker inside this slice comes before the current id, so its text belongs
                    // to the previous item. For item 0 there is no previous item and the text is
                    // dropped.
                    if (contentItem.contains("<!-- COMMENT ")) {
                        int prefixPosition = contentItem.indexOf("<!-- COMMENT ");
                        int suffixPosition = contentItem.indexOf(" -->");
                        // Takes the text between the first marker and the first " -->" in the
                        // slice.
                        String substring = contentItem.substring(prefixPosition + "<!-- COMMENT ".length(), suffixPosition);
                        contentItem.replace("", "<!-- COMMENT ");

                        int precommentId = i - 1;
                        if (precommentId >= 0) {
                            //set view visible and append parse comment.
                            HhxbDetailContentItem preItem = hhxbDetailContentItems.get(precommentId);
                            preItem.setCommentVisible(true);
                            preItem.setCommentText(substring);
                        }
                    }
                    // Advances past the id so the next search starts after this item.
                    originStr = originStr.substring(commentIdPosition + needSubLen, originStr.length());

                    hhxbDetailContentItem.setContent(contentItem);
                }
            }
            // After the last id, any marker left in the remaining text is attached to the last
            // item itself. For example, with ids p1 and p2 and text "p1<!-- COMMENT nice -->p2<!--
            // COMMENT ok -->", item 0 gets content "p1". Item 1's slice "<!-- COMMENT nice -->p2"
            // gives "nice" to item 0, and the remainder "<!-- COMMENT ok -->" gives "ok" to item
            // 1.
            if(i == pictureList.size() - 1 && originStr.contains("<!-- COMMENT ")){
                int prefixPosition = originStr.indexOf("<!-- COMMENT ");
                int suffixPosition = originStr.indexOf(" -->");
                String substring = originStr.substring(prefixPosition + "<!-- COMMENT ".length(), suffixPosition);
                hhxbDetailContentItem.setCommentVisible(true);
                hhxbDetailContentItem.setCommentText(substring);
            }
            hhxbDetailContentItems.add(hhxbDetailContentItem);
        }
        return hhxbDetailContentItems;
    }


    /**
     * Parses, then replaces the avatar URL derived from user_icon with the given one. The avatar
     * name keeps its parsed value.
     */
    public static JokeModel from(JsonObject jsonObject, String avatarUrl) {
        JokeModel model = from(jsonObject);
        model.setAvatarUrl(avatarUrl);

        return model;
    }

    /**
     * Mapper for list responses. Every item goes through from(JsonObject), so the category stays 0
     * and cached follows is_recommend.
     */
    public static ItemMapper<JokeModel> newItemMapper() {
        return new ItemMapper<JokeModel>() {
            @Override
            public JokeModel map(JsonObject item) {
                return JokeModel.from(item);
            }
        };
    }

    /**
     * True for the ten categories listed. Picture, hahaxiaobao, recommend and column all return
     * false.
     */
    public static boolean isCategorySupported(int category) {
        switch (category) {
            case CATEGORY_FRIENDS_JOKE:
            case CATEGORY_VERIFIED_USER:
            case CATEGORY_SERIES:
            case CATEGORY_SUBSCRIPTION:
            case CATEGORY_HOT:
            case CATEGORY_TODAY:
            case CATEGORY_TEXT:
            case CATEGORY_GIF:
            case CATEGORY_PHOTO:
            case CATEGORY_VIDEO:
                return true;
        }
        return false;
    }

    private TagModel mCurrentTag;
    private Photo mPhoto;
    /**
     * Stays 0 unless from(JsonObject, int) or setCategory sets it. Parse only compares it with
     * CATEGORY_RECOMMEND.
     */
    private int mCategory;

    public int getCategory() {
        return mCategory;
    }

    public void setCategory(int category) {
        mCategory = category;
    }
}
