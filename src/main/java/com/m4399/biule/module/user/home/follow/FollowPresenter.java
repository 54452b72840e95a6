/*
 * Drives the list of users someone follows, in either a normal profile mode or a
 * pick-someone-to-chat mode, both taken from the launch arguments. onCreate must run before
 * attachView, because the title, the item type and the empty delegate all depend on the stored
 * user id and mode. Each page is fetched with a new FollowListRequest. In handleResponseFallback
 * the list is rebuilt with an optional friends entry and a divider ahead of the followed users.
 */
package com.m4399.biule.module.user.home.follow;

import android.os.Bundle;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.RecyclerListPresenter;
import com.m4399.biule.module.base.recycler.divider.DividerItem;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.module.user.gamebox.FriendsItemModel;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.network.ListRequest;
import com.m4399.biule.thirdparty.UmengAnalytics;

import java.util.ArrayList;
import java.util.List;

public class FollowPresenter extends RecyclerListPresenter<FollowViewInterface> {
    private int userId;
    private String nickname;

    private boolean forChatting;

    public FollowPresenter() {
        setEmptyViewType(R.string.follow_empty_tip);
    }

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        userId = arguments.getInt("com.m4399.biule.extra.USER_ID");
        // Chatting mode is on only when the request code extra equals 1; any other value, or a
        // missing extra read as 0, gives the normal mode.
        forChatting = arguments.getInt("com.m4399.biule.extra.REQUEST_CODE") == 1;
        nickname = arguments.getString("com.m4399.biule.extra.USER_NICKNAME");
    }

    @Override
    public void attachView(FollowViewInterface view, boolean createView) {
        super.attachView(view, createView);
        showTitle();
        // The item type differs when a user is picked to chat with
        getView().registerFollowViewDelete(forChatting ? 28 : 4);
        // Only the logged-in user's own follow list registers an empty-state delegate.
        if (UserManager.getInstance().isUser(userId)) {
            getView().registerEmptyFollowViewDelete();
        }
    }

    @Override
    protected void loadPage(int page) {
        ApiManager.request(new FollowListRequest(userId, page)).subscribe(new ApiSubscriber<FollowListRequest>() {
            @Override
            public void onFinish(FollowListRequest response) {
                handleResponse(response);
            }
        });
    }

    private void showTitle() {
        if (forChatting) {
            getView().showForChattingTitle();
        } else {
            getView().showWhoseFollowingTitle(nickname);
        }
    }

    @Override
    protected void handleResponseFallback(ListRequest response) {
        List<AdapterItem> items = new ArrayList<>();

        // The friends entry, which carries the unread notice count, appears only on one's own list
        // outside chatting mode; the cast holds because loadPage only ever issues
        // FollowListRequest.
        if (UserManager.getInstance().isUser(userId) && !forChatting) {
            FriendsItemModel itemModel = new FriendsItemModel();
            int count = ((FollowListRequest) response).getNoticeCount();
            itemModel.setUnreadCount(count);
            items.add(itemModel);
        }

        // The resulting order is the optional friends entry, then one divider, then the fetched
        // users.
        items.add(DividerItem.create());
        items.addAll(response.getItems());
        handleResponse(response, items);
    }

    @Override
    public void onPageSelected() {
        UmengAnalytics.onEvent("action_user_home_follow");
    }

    public void onSearchClick() {
        if (forChatting) {
            UmengAnalytics.onEventParameter("action_im_conversation", "feature", "搜索用户");
            getView().startChattingSearch();
        } else {
            getRouter().startSearchUserPage();
        }
    }
}
