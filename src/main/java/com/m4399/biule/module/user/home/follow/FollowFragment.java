/*
 * Shows either a user's following list or a list for picking someone to chat with. The presenter
 * chooses which one: it calls back showForChattingTitle or showWhoseFollowingTitle for the title,
 * registerFollowViewDelete with a scene, and registerEmptyFollowViewDelete. A tap on the search
 * menu item is sent to the presenter, which answers with startChattingSearch or startCircleSearch.
 */
package com.m4399.biule.module.user.home.follow;

import android.view.MenuItem;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.recycler.RecyclerFragment;
import com.m4399.biule.module.base.recycler.divider.DividerItemType;
import com.m4399.biule.module.user.circle.search.SearchActivity;
import com.m4399.biule.module.user.gamebox.FriendsItemDelegate;

/**
 * The view of follow list or select someone to chat with list.
 */
public class FollowFragment extends RecyclerFragment<FollowViewInterface, FollowPresenter>
        implements FollowViewInterface {

    public FollowFragment() {
        initName("page.user.home.follow");
        initPageId("page.id.user.home.follow");
        initLayoutId(R.layout.app_fragment_recycler_with_toolbar);
        initMenuId(R.menu.app_search);
        initTitleResource(R.string.follow);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.search:
                // The fragment does not pick a search screen itself; the presenter decides between
                // chat search and circle search.
                getPresenter().onSearchClick();
                break;
        }

        // The base handler still runs after the search case, so the event is not consumed here.
        return super.onMenuItemClick(item);
    }

    @Override
    public void startChattingSearch() {
        SearchActivity.startChat(getStarter());
    }

    @Override
    public void startCircleSearch() {
        SearchActivity.start(getStarter());
    }

    @Override
    protected void onRegisterViewDelegate() {
        registerViewDelegate(new DividerItemType(R.id.divider));
        // Rows of view type R.id.gamecenter are drawn by FriendsItemDelegate. This is registered
        // next to the divider type.
        registerViewDelegate(new FriendsItemDelegate(R.id.gamecenter));
    }

    @Override
    public void showForChattingTitle() {
        setTitle(R.string.start_chatting_with_my_following);
    }

    @Override
    public void showWhoseFollowingTitle(String userNickname) {
        setTitle(Biule.getStringResource(R.string.follow_template, userNickname));
    }

    @Override
    public void registerFollowViewDelete(int scene) {
        // The scene comes from the presenter and goes to each row's FollowItemPresenter. Scene 28
        // hides the follow button and opens a private chat on tap; other scenes open the user's
        // home page.
        registerViewDelegate(new FollowAdapterItem(R.id.follow, scene));
    }

    @Override
    public void registerEmptyFollowViewDelete() {
        // The empty item is registered under view type 101.
        registerViewDelegate(new FollowEmptyItem(101));
    }

    /**
     * Bundle the follow list fragment.
     *
     * @param userId the user's id.
     * @return the build fragment.
     */
    public static FollowFragment newInstance(int userId) {
        FollowFragment fragment = new FollowFragment();
        // Only the user id is stored as an argument.
        fragment.setArgument("com.m4399.biule.extra.USER_ID", userId);
        return fragment;
    }
}
