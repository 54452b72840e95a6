/*
 * Fills the profile header of a user's home page from a ProfileInfo and handles every tap on it.
 * onBindItem stores the item in profile and draws info, favor counts, tags, age, badges, cover and
 * popularity. It also registers on the secondary bus so a ThemeChangedEvent can redraw the cover
 * until unbindView unregisters. Tap handlers log an analytics event, then open another screen
 * through the view's starter, the router or the main bus. Favor taps change the count locally
 * first and roll it back if the like request fails. Preference keys limit the popularity guide and
 * cover tips to the first visit or a newer cover timestamp.
 */
package com.m4399.biule.module.user.home.profile;

import android.text.TextUtils;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.event.Buses;
import com.m4399.biule.file.PreferenceHelper;
import com.m4399.biule.module.base.fragment.ImageViewer;
import com.m4399.biule.module.base.recycler.ItemPresenter;
import com.m4399.biule.module.joke.delete.JokeDeletedEvent;
import com.m4399.biule.module.joke.tag.TagModel;
import com.m4399.biule.module.joke.tag.detail.DetailActivity;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.module.user.home.ProfileFragment;
import com.m4399.biule.module.user.home.UserLikeRequest;
import com.m4399.biule.module.user.home.fan.FanActivity;
import com.m4399.biule.module.user.home.follow.FollowActivity;
import com.m4399.biule.module.user.home.joke.JokeActivity;
import com.m4399.biule.module.user.home.theme.preview.ThemeChangedEvent;
import com.m4399.biule.module.user.home.visitor.VisitorActivity;
import com.m4399.biule.network.ApiEnvironment;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.route.SchemeRouter;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.wujilin.doorbell.Doorbell;

import java.util.List;

/**
 * 个人主页-基本信息展示
 */
public class ProfilePresenter extends ItemPresenter<ProfileItemView, ProfileInfo>
        implements ProfileItemPresentable {
    /**
     * Set by onBindItem, then read by the helpers, the click handlers and onEvent, so all of them
     * depend on a bind having run first.
     */
    private ProfileInfo profile;

    /**
     * Registers on the secondary bus at every bind, and unbindView unregisters. profile must be set
     * before the helpers below run, because they read it.
     */
    @Override
    protected void onBindItem(final ProfileItemView view, final ProfileInfo item) {
        // 需要监听下事件，免得封面修改时收不到事件
        Buses.registerToSecondaryBus(this);

        profile = item;
        getView().showInformation(profile);
        // The first argument is likeable, so the favor control reflects whether today's favor is
        // still open.
        getView().setFavorCount(profile.isLikeable(), profile.getFavorText(), profile.getVisitorText());
        // showTags shows at most three tags, or the no-subscription state when the list is empty.
        showTags(item.getJokeTags());
        // 显示累计搞笑
        int total = profile.getPopularity();
        // The accumulated count is formatted into a string resource template with the popularity
        // number as its argument.
        getView().showFunnyTotal(Biule.getStringResource(R.string.accumulative_funny_count_template, total));
        showAgeAndGender();
        // 显示会徽
        if (item.isFactionAdmin()) {
            getView().showFactionIcon(item.getFactionIconResId());
        }
        // 封面引导或更新提示
        showThemeTip();
        // 显示挂件
        if (!TextUtils.isEmpty(item.getIndividuation().getPendantUrl())) {
            getView().showHeadgear(item.getHeadgearUrl());
        }

        // 显示人气相关
        showPopularityInfo();
        // 显示人气引导
        if (UserManager.getInstance().isUser(profile.getUserId())
                && PreferenceHelper.getInstance().getBoolean("user.home.popularityGuide")) {
            view.showPopularityGuide();
            PreferenceHelper.getInstance().putBoolean("user.home.popularityGuide", false);
        }
        // 显示用户自定义页面
        if (profile.isCoverDefault()) {
            getView().setDefaultTheme(); // 显示默认背景
        } else {
            getView().setTheme(profile.getCoverUrl());   // 显示封面图
        }
    }

    /**
     * 显示自己的人气或别人的人气
     */
    private void showPopularityInfo() {
        // A null calculate info hides the popularity entry entirely, with an empty text.
        if (getItem().getCalculateInfo() == null) {
            // 未拉取到信息，隐藏入口
            getView().showPopularity(false, false, "");
        } else {
            boolean isSelf = UserManager.getInstance().isUser(getItem().getUserId());
            String popularity;
            if (!getItem().getCalculateInfo().isCalculated()) {
                // 未计算人气
                popularity = isSelf ? "你还没有计算人气哦，现在去>>" : "还未计算";
            } else {
                // 已计算人气
                popularity = getItem().getCalculateInfo().getTotal() + "";
            }
            // The second flag is true only on someone else's page, so its value depends on whether
            // the viewer owns the profile.
            getView().showPopularity(true, !isSelf, popularity);
        }
    }

    // 仅本人可修改封面；首次进入显示引导，封面有更新时显示更新提示
    public void showThemeTip() {
        // There are three outcomes. Another user's page gets a locked cover. The owner's first
        // visit gets the guide. A later visit gets the update tip only when the stored time is
        // older than the profile timestamp.
        if (!UserManager.getInstance().isUser(profile.getUserId())) {
            getView().setThemeUnable();
        } else if (!PreferenceHelper.getInstance().hasKey("com.m4399.biule.user.home.first.guide")) {
            // The current timestamp is recorded on the first visit, so the next bind does not show
            // an update tip straight after the guide.
            PreferenceHelper.getInstance().putBoolean("com.m4399.biule.user.home.first.guide", true);
            PreferenceHelper.getInstance().putLong("com.m4399.biule.user.home.update.time", profile.getTimestamp());
            //首次打开，显示气泡
            getView().showThemeGuide();
        } else if (PreferenceHelper.getInstance().getLong("com.m4399.biule.user.home.update.time", 0L) < profile.getTimestamp()) {
            //有新的更新，显示气泡
            getView().showThemeUpdate();
            PreferenceHelper.getInstance().putLong("com.m4399.biule.user.home.update.time", profile.getTimestamp());
        }
    }

    @Override
    public void unbindView() {
        super.unbindView();
        // This pairs with the registration in onBindItem, so a recycled presenter stops receiving
        // cover events for a profile it no longer shows.
        Buses.unregisterFromSecondaryBus(this);
    }

    /**
     * Writes the event's image id into the cover style and its URL into the cover url, then
     * redraws the cover the same way as a bind.
     */
    public void onEvent(final ThemeChangedEvent event) {
        profile.setCoverStyle(event.getImageId());
        profile.setCoverUrl(event.getUrl());
        // 显示用户自定义页面
        if (profile.isCoverDefault()) {
            getView().setDefaultTheme(); // 显示默认背景
        } else {
            getView().setTheme(profile.getCoverUrl());   // 显示封面图
        }
    }

    public void onEvent(JokeDeletedEvent event) {
        // 不做处理
    }

    /**
     * Verified users get their verification text in red with no icon. Everyone else gets ageText
     * plus six spaces plus zodiac, e.g. "abc      xyz", or just "xyz" when ageText is empty. The
     * gender icon is left out when sex is unknown.
     */
    private void showAgeAndGender() {
        String age = "";
        int drawableId = 0;
        StringBuilder stringBuilder = new StringBuilder();
        // 优先显示认证信息
        if (profile.getVerifyInfo().isVerified()) {
            // The verify template wraps the explanation text. drawableId 0 means no gender icon is
            // passed.
            age = Biule.getStringResource(R.string.verify_template, profile.getVerifyInfo().getExplain());
            drawableId = 0;
            getView().showAge(age, drawableId, R.color.secondary_red);
        } else {
            if (!profile.getAgeText().isEmpty()) {
                stringBuilder.append(profile.getAgeText());
                stringBuilder.append("      ");
            }
            age = stringBuilder.append(profile.getZodiac()).toString();
            if (profile.isSexUnknown()) {
                drawableId = 0;
            } else {
                drawableId = profile.isFemale() ? R.drawable.app_icon_female : R.drawable.app_icon_male;
            }
            getView().showAge(age, drawableId, R.color.font);
        }
    }

    private void showTags(List<TagModel> tags) {
        // subList keeps only the first three tags, so five subscribed tags show three plus the
        // more icon. The more icon shows for any non-empty list, even a list of one.
        if (tags.size() > 3) {
            tags = tags.subList(0, 3);
        }

        if (!tags.isEmpty()) {
            getView().showTagList();
            for (TagModel tag : tags) {
                getView().showTag(tag.getIconUrl(), tag.getTagName(), tag.getTagId());
            }
            getView().showMoreIcon();
        } else {
            getView().showNoSubscribe();
        }
    }

    @Override
    public void onTagClick(int tagId) {
        UmengAnalytics.onEventParameter("action_user_home", "feature", "订阅标签");

        DetailActivity.start(tagId, getView().getStarter());
    }

    /**
     * true applies the favor locally and sets likeable to false. false undoes that and sets likeable
     * back to true.
     */
    private void updateFavorState(final boolean revertState) {
        profile.changeFavor(revertState);
        profile.setLikeable(!revertState);
        // Passing !revertState keeps the view's favor control in step with the likeable flag just
        // written to profile.
        getView().setFavorCount(!revertState, profile.getFavorText(), profile.getVisitorText());
    }

    @Override
    public void onFavorClick() {
        // likeable false means today's favor is already used, so the click stops at the toast.
        if (!profile.isLikeable()) {
            getView().showShortToast(R.string.today_favor_done);
            return;
        }

        UmengAnalytics.onEvent("action_user_home_favor");

        // The count and likeable flag change before the request is sent, so the tap shows
        // immediately. Success only adds a toast; failure undoes both changes.
        updateFavorState(true);

        ApiManager.requestWithAuth(new UserLikeRequest(profile.getUserId()), true)
                .subscribe(new ApiSubscriber<UserLikeRequest>(true) {
                    @Override
                    public void onFinish(UserLikeRequest request) {
                        getView().showShortToast(R.string.favor_success);
                    }

                    @Override
                    public void showFailure(UserLikeRequest request, String description, boolean isApiError) {
                        // The base class reports the failure first, then the local favor is rolled
                        // back so count and likeable match the server again.
                        super.showFailure(request, description, isApiError);
                        updateFavorState(false);
                    }
                });
    }

    @Override
    public void onFanClick() {
        UmengAnalytics.onEventParameter("action_user_home", "feature", "粉丝");

        FanActivity.start(getView().getStarter(), profile.getUserId(), profile.getUsername());
    }

    @Override
    public void onJokeClick() {
        UmengAnalytics.onEventParameter("action_user_home", "feature", "笑话");

        JokeActivity.start(getView().getStarter(), profile.getUserId(), profile.getUsername());
    }

    @Override
    public void onFocusClick() {
        UmengAnalytics.onEventParameter("action_user_home", "feature", "关注");

        FollowActivity.start(getView().getStarter(), profile.getUserId(), profile.getUsername());
    }

    @Override
    public void onCommentClick() {
        UmengAnalytics.onEventParameter("action_user_home", "feature", "评论列表");
        getRouter().startMyComment(getItem().getUserId(), getItem().getUsername());
    }

    @Override
    public void onCountClick() {
        UmengAnalytics.onEventParameter("action_user_home", "feature", "访客");

        VisitorActivity.start(getView().getStarter(), profile.getUserId());
    }

    @Override
    public void onTagListClick() {
        UmengAnalytics.onEventParameter("action_user_home", "feature", "更多订阅标签");

        getView().startTagSubscription(profile.getUserId(), profile.getUsername());
    }

    @Override
    public void onFactionClick() {
        UmengAnalytics.onEventParameter("action_faction_icon", "page", "个人主页");

        // A faction id of 0 is treated as no faction, so the user is sent to the faction entry
        // instead of a hall.
        int factionId = UserManager.getInstance().getFactionId();
        if (factionId != 0) {
            getView().startHall(factionId);
        } else {
            getView().startFaction();
        }
    }

    @Override
    public void onTotalClick() {
        getView().showTotalToast("funny_daily_update");
    }

    @Override
    public void onThemeClick() {
        UmengAnalytics.onEventParameter("action_user_home_cover", "name", "封面点击");

        openThemeEditor();
    }

    @Override
    public void onPopularityClick() {
        // The handler continues only when the login gate's ring returns true. On someone else's
        // page nothing opens and nothing is logged.
        if (Doorbell.ring(SchemeRouter.LOGIN_DOOR)) {
            if (UserManager.getInstance().isUser(getItem().getUserId())) {
                UmengAnalytics.onEventParameter("action_user_home", "feature", "人气值");
                getRouter().startUrl(ApiEnvironment.getEnvConfig().getBaseUrl() +
                        "/web/app_calculate/index");
            }
        }
    }

    @Override
    public void onPopularityFightClick() {
        // Unlike onPopularityClick, this logs before the login gate. For a user id of 42 the page
        // opened is base URL + "/web/app_calculate/pk?uid=42".
        UmengAnalytics.onEventParameter("action_user_home", "feature", "PK");
        if (Doorbell.ring(SchemeRouter.LOGIN_DOOR)) {
            // 跳转至PK
            getRouter().startUrl(ApiEnvironment.getEnvConfig().getBaseUrl() +
                    "/web/app_calculate/pk?uid=" + getItem().getUserId());
        }
    }

    @Override
    public void onRobPopularityClick() {
        // This is the same pattern as the PK handler, but it opens the grab page for the shown
        // user's id.
        UmengAnalytics.onEventParameter("action_user_home", "feature", "抢人气");
        if (Doorbell.ring(SchemeRouter.LOGIN_DOOR)) {
            // 跳转至Robing
            getRouter().startUrl(ApiEnvironment.getEnvConfig().getBaseUrl() +
                    "/web/app_calculate/grab?uid=" + getItem().getUserId());
        }
    }

    @Override
    public void onThemeTipClick(String actionKey) {
        // The tip's actionKey becomes the analytics name. The tip and the cover tap both open the
        // same editor.
        UmengAnalytics.onEventParameter("action_user_home_cover", "name", actionKey);

        openThemeEditor();
    }

    /**
     * 打开封面编辑界面
     */
    private void openThemeEditor() {
        // The current cover style and individuation URL are passed to the view's startTheme, so
        // the editor starts from the cover now shown.
        getView().startTheme(profile.getCoverStyle(), profile.getIndividuation().getUrl());
    }

    @Override
    public void onProfileClick() {
        UmengAnalytics.onEvent("action_user_home_profile");
        // The detail fragment is not started directly. It is posted on the main bus wrapped in an
        // ImageViewer with a fixed tag.
        ProfileFragment fragment = ProfileFragment.newInstance(profile);
        Buses.postToMainBus(new ImageViewer(fragment, "fragment_user_home_profile_detail"));
    }
}
