/*
 * Presents one row of a follow or fan list. It binds the user model to FollowItemView and runs the
 * follow and unfollow flow. It also sends analytics events chosen by the row's scene. A follow tap
 * first passes the login door. Following someone sends a request straight away, while unfollowing
 * first shows a confirm dialog, which calls back onUnfollowConfirmClick.
 */
package com.m4399.biule.module.user.home.follow;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.ItemPresenter;
import com.m4399.biule.module.joke.tag.cell.TagCellModel;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.module.user.verify.VerifiedInfo;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.network.BaseApi;
import com.m4399.biule.route.SchemeRouter;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.wujilin.doorbell.Doorbell;

import java.util.List;

public class FollowItemPresenter extends ItemPresenter<FollowItemView, FollowUserModel>
        implements FollowItemPresentable {
    @Override
    protected void onBindItem(FollowItemView view, FollowUserModel data) {
        view.bindAvatar(data.getIcon());
        view.bindNickname(data.getUsername());
        view.bindIntroduction(data.getRemark());

        final VerifiedInfo verifiedInfo = data.getVerifyInfo();
        // The verify icon resource is passed even for unverified users; the view only hides the
        // icon.
        view.bindVerify(verifiedInfo.isVerified(), verifiedInfo.getIconResource());

        bindFollowState(data);

        applyNicknameColor(view, verifiedInfo);

        // Tags are bound after the follow state and nickname colour. Only a non-empty list reaches
        // the view.
        bindTags(view, data);

        view.bindAdminVisible(data.isManager());
    }

    private void bindTags(FollowItemView view, FollowUserModel data) {
        List<TagCellModel> tags = data.getTags();
        if (tags != null && tags.size() > 0) {
            view.bindTagList(tags);
        }
    }

    /**
     * Writes to getView() rather than a passed view. It runs on bind, and again when a request
     * finishes, to bring the button back from the model.
     */
    private void bindFollowState(FollowUserModel data) {
        UserManager userManager = UserManager.getInstance();
        boolean isOwn = userManager.isUser(data.getUserId());

        // A grey background means the user is already followed; yellow means not followed.
        int followBackground = data.isFollowing() ? R.drawable.app_selector_rect_round_cccccc
                : R.drawable.app_selector_rect_round_secondary_yellow;
        getView().bindFollowBackground(followBackground);

        // Scene 28 is the chatting list, where no follow button is shown.
        getView().bindFollow(!isOwn && getScene() != 28, data.getFollowText());
    }

    /**
     * Entry point for a tap on the follow button. When the user is already followed, the view
     * shows a confirm dialog; otherwise the toggle runs at once.
     */
    @Override
    public void onFollowClick() {
        // Ensure logged in.
        if (!Doorbell.ring(SchemeRouter.LOGIN_DOOR)) {
            // Ringing the login door returned false, so nothing happens.
            return;
        }

        if (getLegacyItem().isFollowing()) {
            getView().showUnfollowConfirmDialog();
        } else {
            toggleFollow();
        }
    }

    @Override
    public void onUnfollowConfirmClick() {
        toggleFollow();
    }

    /**
     * trackFollowEvent has to run before anything changes, because it reads isFollowing to decide
     * between the follow and unfollow event names. The button is then hidden and a progress
     * indicator shown while the request runs. A not-followed model sends FollowUserRequest; a
     * followed one sends CancelFollowRequest, which is a FollowUserRequest subtype.
     */
    private void toggleFollow() {
        trackFollowEvent();

        getView().bindFollow(false, getLegacyItem().getFollowText());
        getView().setProgressVisibility(true);
        final FollowUserModel model = getLegacyItem();

        final boolean follow = !model.isFollowing();
        final int userId = model.getUserId();
        FollowUserRequest request = follow ? new FollowUserRequest(userId) : new CancelFollowRequest(userId);
        ApiManager.requestWithAuth(request, true)
                .subscribe(new ApiSubscriber<BaseApi>(true) {
                    @Override
                    public void onFinish(BaseApi request) {
                        // This runs when the request finishes, whatever the outcome. It hides the
                        // progress indicator and rebinds the button from the model.
                        onFailure((FollowUserRequest) request);
                    }

                    @Override
                    public void onSuccessFirst(BaseApi request) {
                        onSuccess((FollowUserRequest) request);
                    }

                    public void onSuccess(FollowUserRequest request) {
                        // Passes the direction that was asked for and the following flag the
                        // request parsed from follow_tag.
                        model.updateFollowState(follow, request.isFollowing());
                        getView().showShortToast(follow ? R.string.follow_success
                                : R.string.unfollow_success);
                    }

                    public void onFailure(FollowUserRequest request) {
                        getView().setProgressVisibility(false);
                        bindFollowState(model);
                    }
                });
    }

    @Override
    public void onAvatarClick() {
        onItemClick();
    }

    @Override
    public void onItemClick() {
        // Scene 28 is the chatting list, where a tap opens a private chat with this user. Every
        // other scene opens the user's home page.
        if (getScene() != 28) {
            trackAvatarClick();

            getView().startHome(getLegacyItem().getUserId());
        } else {
            UmengAnalytics.onEventParameter("action_im_conversation", "feature", "\u7528\u6237");

            getRouter().startPrivateChat(getLegacyItem().getUserId(), getLegacyItem().getUsername());
        }
    }

    /**
     * Maps the scene and direction to an analytics event. The direction is computed from the state
     * before the toggle, so a user not yet followed in scene 3 logs action_user_home_fan_follow.
     * Scenes 27 and 34 send one event with a feature parameter and return. Scenes with no case
     * here send nothing.
     */
    private void trackFollowEvent() {
        boolean follow = !getLegacyItem().isFollowing();
        String eventName;
        switch (getScene()) {
            case 1:
                eventName = follow ? "action_user_circle_follow_follow"
                        : "action_user_circle_follow_unfollow";
                break;
            case 2:
                eventName = follow ? "action_user_circle_recommend_follow"
                        : "action_user_circle_recommend_unfollow";
                break;
            case 3:
                eventName = follow ? "action_user_home_fan_follow"
                        : "action_user_home_fan_unfollow";
                break;
            case 4:
                eventName = follow ? "action_user_home_follow_follow"
                        : "action_user_home_follow_unfollow";
                break;
            case 5:
                eventName = follow ? "action_user_circle_search_follow"
                        : "action_user_circle_search_unfollow";
                break;
            case 7:
                eventName = follow ? "action_user_verified_follow"
                        : "action_user_verified_unfollow";
                break;
            case 14:
                eventName = follow ? "action_welcome_user_follow"
                        : "action_welcome_user_unfollow";
                break;
            case 27:
                UmengAnalytics.onEventParameter("action_user_home_visitor", "feature",
                        follow ? "\u5173\u6ce8" : "\u53d6\u6d88\u5173\u6ce8");
                return;
            case 32:
                eventName = follow ? "action_search_result_user_follow"
                        : "action_search_result_user_unfollow";
                break;
            case 34:
                UmengAnalytics.onEventParameter("action_user_gamebox_friends_item", "feature",
                        follow ? "\u5173\u6ce8" : "\u53d6\u6d88\u5173\u6ce8");
                return;
            default:
                return;
        }
        UmengAnalytics.onEvent(eventName);
    }

    /**
     * Logs a tap that opens a user's home page. Most cases set an event name and a feature, and
     * both events are sent after the switch; for example, scene 4 sends action_user_home_enter
     * with the follow-list feature, then action_user_home_follow_avatar. Scene 32 takes its values
     * from the item itself. Scene 34 sends a single event with a feature. Both return early, as do
     * scenes with no case.
     */
    private void trackAvatarClick() {
        String eventName = "";
        String feature = "";
        switch (getScene()) {
            case 1:
                eventName = "action_user_circle_follow_avatar";
                break;
            case 2:
                eventName = "action_user_circle_recommend_avatar";
                break;
            case 3:
                eventName = "action_user_home_fan_avatar";
                feature = "\u7c89\u4e1d\u5217\u8868-\u5934\u50cf";
                break;
            case 4:
                eventName = "action_user_home_follow_avatar";
                feature = "\u5173\u6ce8\u5217\u8868-\u5934\u50cf";
                break;
            case 5:
                eventName = "action_user_circle_search_avatar";
                break;
            case 6:
                feature = "\u6807\u7b7e\u8fbe\u4eba-\u5934\u50cf";
                break;
            case 7:
                eventName = "action_user_verified_avatar";
                feature = "\u8ba4\u8bc1\u7f51\u7ea2-\u5934\u50cf";
                break;
            case 18:
                feature = "\u65b0\u589e\u7c89\u4e1d-\u5934\u50cf";
                break;
            case 32:
                UmengAnalytics.onEventParameter("action_user_home_enter",
                        "feature", getItem().getAvatarEventValue());
                UmengAnalytics.reportUmengEvent(getItem().getUmengEvent());
                return;
            case 34:
                UmengAnalytics.onEventParameter("action_user_gamebox_friends_item", "feature", "\u9879");
                return;
            default:
                return;
        }
        UmengAnalytics.onEventParameter("action_user_home_enter", "feature", feature);
        UmengAnalytics.onEvent(eventName);
    }
}
