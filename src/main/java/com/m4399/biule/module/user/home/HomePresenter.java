/*
 * Drives the user home. onCreate reads the user id, and loading then runs as two chained requests.
 * User info comes first, and the joke list is requested only after the profile has been stored,
 * because buildJokeItems puts that profile at the top of the list. It also handles follow,
 * unfollow and chat clicks from the view: any follow action first passes the login door, and an
 * unfollow must be confirmed. UserManager.isUser is asked again at each decision, to choose
 * between an edit and a follow button and to decide on the bind-account guide and the bottom menu
 * bar.
 */
package com.m4399.biule.module.user.home;

import android.net.Uri;
import android.os.Bundle;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.file.PreferenceHelper;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.RecyclerListPresenter;
import com.m4399.biule.module.base.recycler.entry.EntryItem;
import com.m4399.biule.module.base.recycler.subhead.SubheadItem;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.module.user.home.follow.CancelFollowRequest;
import com.m4399.biule.module.user.home.follow.FollowUserRequest;
import com.m4399.biule.module.user.home.follow.OnFollowClickListener;
import com.m4399.biule.module.user.home.joke.JokeListRequest;
import com.m4399.biule.module.user.home.profile.ProfileInfo;
import com.m4399.biule.module.user.profile.ProfileActivity;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.network.BaseApi;
import com.m4399.biule.route.SchemeRouter;
import com.m4399.biule.thirdparty.UmengEvent;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.wujilin.doorbell.Doorbell;

import java.util.ArrayList;
import java.util.List;

public class HomePresenter extends RecyclerListPresenter<HomeViewInterface> implements OnFollowClickListener {
    private int userId;
    /**
     * Set when user info loads; it is null before that, and onChatClick allows for this.
     */
    private ProfileInfo profile;

    @Override
    public void onCreate(Bundle extras, Bundle savedInstanceState) {
        super.onCreate(extras, savedInstanceState);

        // Bundle.getInt gives 0 when the extra is missing.
        this.userId = extras.getInt("com.m4399.biule.extra.USER_ID");
        if (UserManager.getInstance().isUser(userId)) {
            // Trace: on the first own-home visit after the bind guide has been recorded, no
            // POPULARITY_GUIDE key exists, so true is stored. Every later visit finds the key and
            // stores false.
            if (PreferenceHelper.getInstance().hasKey(HomeKeys.BIND_ACCOUNT_GUIDE)) {
                //绑定引导已出现过时，记录人气引导是否为首次
                boolean isFirst = !PreferenceHelper.getInstance().hasKey(HomeKeys.POPULARITY_GUIDE);
                PreferenceHelper.getInstance().putBoolean(HomeKeys.POPULARITY_GUIDE, isFirst);
            }
        }
    }

    @Override
    protected void loadContent() {
        loadUserInfo();
    }

    private void loadJokes() {
        // Once the joke list is loaded, the list is built first, then the header button, the bind
        // guide and the nickname, all taken from the profile loaded earlier.
        ApiManager.requestWithAuth(new JokeListRequest(2, userId), true).subscribe(new ApiSubscriber() {
            @Override
            public void onSuccessFirst(BaseApi request) {
                onJokeLoaded((JokeListRequest) request);
            }

            public void onJokeLoaded(JokeListRequest response) {
                buildJokeItems(response);
                showProfileButton();
                showBindGuideIfNeeded();
                // profile is non-null here, because loadJokes is only called from onUserInfoLoaded
                // after profile is set.
                getView().showNickname(profile.getUsername());
            }
        });
    }

    private void loadUserInfo() {
        //加载用户信息
        ApiManager.requestWithAuth(new UserInfoRequest(userId), true).subscribe(new ApiSubscriber() {
            @Override
            public void onSuccessFirst(BaseApi request) {
                onUserInfoLoaded((UserInfoRequest) request);
            }

            public void onUserInfoLoaded(UserInfoRequest request) {
                profile = request.getProfile();
                // Jokes are requested only after profile is set, since buildJokeItems and the
                // callbacks after it read it.
                loadJokes();
            }

            @Override
            public void showFailure(BaseApi request, String message, boolean cancelled) {
                super.showFailure(request, message, cancelled);
                // On failure no joke request is sent; the request is passed to handleResponse
                // after the base failure handling.
                handleResponse((UserInfoRequest) request);
            }
        });
    }

    private void showProfileButton() {
        // One's own home gets an edit button; any other home gets a follow button that reflects
        // the profile's follow state.
        if (UserManager.getInstance().isUser(userId)) {
            getView().showEditButton(R.string.editor_profile);
        } else {
            getView().showFollowButton(profile);
        }
    }

    private void showBindGuideIfNeeded() {
        if (UserManager.getInstance().isUser(userId)) {
            // Only the key's presence marks the guide as shown, so storing false below is enough
            // to keep it from appearing again.
            boolean showBindGuide = PreferenceHelper.getInstance().hasKey(HomeKeys.BIND_ACCOUNT_GUIDE);
            if (!showBindGuide) {
                getView().showBindAccountGuide();
                //避免下次自动唤起引导
                PreferenceHelper.getInstance().putBoolean(HomeKeys.BIND_ACCOUNT_GUIDE, false);
            }
        }
    }

    private void buildJokeItems(JokeListRequest response) {
        List<AdapterItem> items = new ArrayList<>();
        // The profile row is always first, even when the joke list is empty.
        items.add(profile);

        if (!UserManager.getInstance().isUser(userId)) {
            getView().showBottomMenuBar();
        }

        // An empty first page yields only the profile row and the empty tip, with no subhead and
        // no entry row.
        if (response.isEmptyFirstPage()) {
            //empty tip
            items.add(response.getEmptyItem());

            handleResponse(response, items);
            return;
        }

        //joke title
        int subheadTitle = R.string.hot_joke;
        // List type 3 gets the favored title and, further down, no entry row. Any other type gets
        // the hot title plus an entry link.
        if (response.getListType() == 3) {
            subheadTitle = R.string.favored_joke;
        }
        items.add(new SubheadItem(subheadTitle, false));

        List<? extends AdapterItem> jokes = response.getItems();
        items.addAll(jokes);

        int listType = response.getListType();
        if (listType != 3) {
            // Example: user 7 named "a b" gives homeJoke?id=7&name=a%20b, which buildSchemeUrl
            // then turns into a scheme URL.
            final String url = SchemeRouter.buildSchemeUrl("homeJoke?id=" + userId + "&name=" + Uri.encode(profile.getUsername()));

            EntryItem entry = EntryItem.ofUrl(url);
            entry.setUmengEvent(new UmengEvent("action_user_home", "feature"));
            items.add(entry);
        }
        handleResponse(response, items);
    }

    @Override public void onFollowClick() {
        // Stops here when the login door does not let the ring through.
        if (!Doorbell.ring(SchemeRouter.LOGIN_DOOR)) {
            return;
        }

        // Uses the profile's own id, not the userId field, to choose between editing and
        // following.
        if (UserManager.getInstance().isUser(profile.getUserId())) {
            UmengAnalytics.onEvent("action_user_home_profile_edit");
            getView().dismiss();
            ProfileActivity.start(this);
        } else {
            // followState is the state the click asks for: true when not yet following. Following
            // sends the request at once. Unfollowing first shows the confirm dialog, which leads
            // to onUnfollowConfirmClick.
            boolean followState = !profile.isFollowing();
            UmengAnalytics.onEvent(followState
                    ? "action_user_home_profile_follow"
                    : "action_user_home_profile_unfollow");

            if (!followState) {
                getView().showUnfollowConfirmDialog();
            } else {
                sendFollowRequest();
            }
        }
    }

    /**
     * Reached only from the dialog's unfollow button. The profile is still following at this
     * point, so sendFollowRequest works out an unfollow.
     */
    @Override public void onUnfollowConfirmClick() {
        UmengAnalytics.onEvent("action_user_home_unfollow_confirm");
        sendFollowRequest();
    }

    private void sendFollowRequest() {
        // The direction is read from the profile at send time, so the direct follow path and the
        // confirmed unfollow path both arrive here with the right one.
        boolean follow = !profile.isFollowing();

        // This local variable shadows the userId field and takes the profile's id.
        int userId = profile.getUserId();
        // CancelFollowRequest is assigned as a FollowUserRequest, and the cast in onSuccessFirst relies
        // on that.
        FollowUserRequest request = follow ? new FollowUserRequest(userId) : new CancelFollowRequest(userId);

        // The button turns into a progress view before the request; success or failure restores
        // it.
        getView().onFollowStart();
        final boolean followCopy = follow;
        ApiManager.requestWithAuth(request, true).subscribe(new ApiSubscriber(true) {
            @Override
            public void onSuccessFirst(BaseApi request) {
                onFollowLoaded((FollowUserRequest) request);
            }

            public void onFollowLoaded(FollowUserRequest response) {
                // Records both the requested direction and the server-reported isFollowing on the
                // profile, and then the view redraws from that profile.
                profile.updateFollowState(followCopy, response.isFollowing());
                getView().onFollowSuccess(profile);

                Biule.showShortToast(followCopy ? R.string.follow_success : R.string.unfollow_success);
            }

            @Override
            public void onFailureMessage(String message) {
                // Only the button is restored; the profile's follow state is left as it was.
                getView().onFollowFailure();
            }
        });
    }

    public void onChatClick() {
        UmengAnalytics.onEventParameter("action_user_home", "feature", "求勾搭");
        // profile is null until user info loads, so a chat started before that passes a null name.
        getRouter().startPrivateChat(userId, profile == null ? null : profile.getUsername());
    }
}
