/*
 * Renders a user's home as a recycler list of profile, subhead, joke and entry rows, with a
 * follow/edit button, a chat button and a toolbar that fills in while scrolling. It implements
 * HomeViewInterface: HomePresenter decides what to show and calls back here, and clicks on the
 * follow and chat buttons go to the presenter. The nickname from the presenter is kept in
 * mNickname and becomes the toolbar title only once the list has scrolled at least 56dp. A
 * status-bar stub view is sized and tinted only when SdkVersionUtils reports status-bar layout
 * support.
 */
package com.m4399.biule.module.user.home;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.m4399.biule.R;
import com.m4399.biule.util.DensityUtils;
import com.m4399.biule.util.SdkVersionUtils;
import com.m4399.biule.util.ViewUtils;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.recycler.CollectionView;
import com.m4399.biule.module.base.recycler.RecyclerFragment;
import com.m4399.biule.module.base.recycler.entry.MoreEntryItemType;
import com.m4399.biule.module.base.recycler.subhead.SubheadItemType;
import com.m4399.biule.module.joke.JokeViewDelegate;
import com.m4399.biule.module.joke.hahaxiaobao.HhxbItemViewDelegate;
import com.m4399.biule.module.joke.picture.PictureViewDelegate;
import com.m4399.biule.module.joke.tag.subscription.SubscriptionActivity;
import com.m4399.biule.module.user.home.follow.OnFollowClickListener;
import com.m4399.biule.module.user.home.profile.ProfileInfo;
import com.m4399.biule.module.user.home.profile.ProfileItemDelegate;

public class HomeFragment extends RecyclerFragment<HomeViewInterface, HomePresenter> implements View.OnClickListener, HomeViewInterface {
    /**
     * 56dp is converted to pixels once, when the class loads, using the application context rather
     * than any fragment's own context.
     */
    private static final int TOP_DISTANCE = DensityUtils.dpToPx(Biule.getContext(), 56.0F);

    private View mProgress;
    private TextView mFollow;
    private View mStub;
    private TextView mChat;
    /**
     * Last nickname handed over by the presenter. It is null until showNickname runs and is used
     * only as the scrolled toolbar title.
     */
    private String mNickname;

    public HomeFragment() {
        super();
        initName("page.user.home");
        initLayoutId(R.layout.app_fragment_user_home);
        initNavigationIcon(R.drawable.app_icon_back_white);
    }

    @Override
    protected void onRegisterViewDelegate() {
        registerViewDelegate(new ProfileItemDelegate(R.id.profile));
        // 101 and 102 pick the empty and no-more variants of HomeEmptyItem; see its getLayoutId.
        registerViewDelegate(new HomeEmptyItem(101));
        registerViewDelegate(new HomeEmptyItem(102));
        registerViewDelegate(new SubheadItemType(R.id.subhead));
        registerViewDelegate(new JokeViewDelegate(R.id.joke, 17));
        registerViewDelegate(new MoreEntryItemType(R.id.entry));
        registerViewDelegate(new HhxbItemViewDelegate(R.id.hhxb));
        registerViewDelegate(new PictureViewDelegate(R.id.picture));
    }

    @Override
    public void onFindView() {
        super.onFindView();

        mFollow = findView(R.id.follow);
        mProgress = findView(R.id.progress);
        mChat = findView(R.id.chat);
        mStub = findView(R.id.stub);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);

        // The same wrapped listener serves both buttons; onClick tells them apart by view id.
        mFollow.setOnClickListener(wrap(this));
        mChat.setOnClickListener(wrap(this));

        if (SdkVersionUtils.isStatusBarLayoutSupported()) {
            // Gives the stub the status bar's height; when the platform lookup fails,
            // getStatusBarHeight returns 0 and the stub collapses.
            mStub.getLayoutParams().height = getStatusBarHeight();
        }
    }

    private int getStatusBarHeight() {
        // Looks up the platform dimen named status_bar_height. getIdentifier returns 0 when no
        // such resource exists, and the height is then 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return getResources().getDimensionPixelSize(resourceId);
        }

        return 0;
    }

    @Override
    public void showUnfollowConfirmDialog() {
        showUnfollowConfirmDialog(getContext(), getPresenter());
    }

    /**
     * Static, so it can be used with any listener, not only this fragment's presenter. Unfollowing
     * is wired to the negative button. Cancel is the positive button, whose null listener just
     * closes the dialog, so only a negative press reaches onUnfollowConfirmClick.
     */
    public static void showUnfollowConfirmDialog(Context context, final OnFollowClickListener onFollowClickListener) {
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_NEGATIVE:
                        onFollowClickListener.onUnfollowConfirmClick();
                        break;
                }
            }
        };

        final AlertDialog dialog = Biule.newAlertDialogBuilder(context)
                .setMessage(R.string.unfollow_confirm_tip)
                .setNegativeButton(R.string.unfollow_confirm, onClickListener)
                .setPositiveButton(R.string.unfollow_confirm_cancel, null)
                .create();

        // The recoloring is done in onShow because an AlertDialog's buttons exist only once the
        // dialog has been shown.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override public void onShow(DialogInterface dialogInterface) {
                ViewUtils.getButton(dialogInterface)
                        .setTextColor(Biule.getColorResource(R.color.font));
            }
        });
        dialog.show();
    }

    @Override
    protected void onScroll(RecyclerView recyclerView, int dx, int dy) {
        // The offset is read from the view, not summed from dy, so the toolbar always matches the
        // real position; this needs the recycler to be a CollectionView. Example: with a threshold
        // of 168 px, an offset of 167 keeps the transparent toolbar, white back icon and empty
        // title. An offset of 168 switches to the primary background, the plain back icon and
        // mNickname.
        final int distance = ((CollectionView) recyclerView).getVerticalScrollOffset();
        if (distance >= TOP_DISTANCE) {
            setStubColor(R.color.primary_dark);
            changeToolbar(R.drawable.app_shape_rect_primary, R.drawable.app_icon_back, mNickname);
        } else {
            setStubColor(R.color.transparent);
            changeToolbar(R.drawable.transparent, R.drawable.app_icon_back_white, "");
        }
    }

    private void setStubColor(@ColorRes int colorRes) {
        // Does nothing when status-bar layout is unsupported, matching onInitView, which leaves
        // the stub unsized in that case.
        if (SdkVersionUtils.isStatusBarLayoutSupported()) {
            mStub.setBackgroundResource(colorRes);
        }
    }

    private void changeToolbar(int backgroundRes, int navigationIconRes, String title) {
        final Toolbar toolbar = getToolbar();
        toolbar.setBackgroundResource(backgroundRes);
        toolbar.setNavigationIcon(navigationIconRes);
        toolbar.setTitle(title);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.follow:
                getPresenter().onFollowClick();
                break;
            case R.id.chat:
                // The chat button calls onChatClick, which opens a private chat with this user.
                getPresenter().onChatClick();
                break;
        }
    }

    @Override
    public void onFollowStart() {
        // INVISIBLE rather than GONE keeps the button's space, so nothing around it shifts while
        // the progress shows.
        mFollow.setVisibility(View.INVISIBLE);
        mProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFollowFailure() {
        mFollow.setVisibility(View.VISIBLE);
        mProgress.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFollowSuccess(ProfileInfo profile) {
        // Both follow and unfollow successes end here. The text comes from the profile. A followed
        // profile gets the grey rounded background; otherwise the button gets the primary-bordered
        // one.
        mProgress.setVisibility(View.INVISIBLE);
        mFollow.setText(profile.getProfileFollowText());
        int backgroundRes = R.drawable.app_selector_round_border_primary;
        if (profile.isFollowed()) {
            backgroundRes = R.drawable.app_selector_rect_round_cccccc;
        }
        mFollow.setBackgroundResource(backgroundRes);
        mFollow.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEditButton(@StringRes int stringRes) {
        // On the user's own home the follow button is reused as the edit button. Its clicks still
        // go to onFollowClick, which opens profile editing for one's own profile.
        mFollow.setVisibility(View.VISIBLE);
        mFollow.setText(stringRes);
    }

    @Override
    public void showFollowButton(ProfileInfo profile) {
        mFollow.setVisibility(View.VISIBLE);
        // Reuses onFollowSuccess so the text and background reflect the profile's current follow
        // state; this also hides the progress view.
        onFollowSuccess(profile);
    }

    @Override
    public void showBindAccountGuide() {
        // Points at the follow button, which is the edit button on one's own home. The transparent
        // target keeps the button itself visible through the highlight.
        final TapTarget tapTarget = TapTarget.forView(mFollow, getString(R.string.bind_login_account_guide))
                .outerCircleColor(R.color.primary_dark)
                .transparentTarget(true);
        TapTargetView.showFor(getActivity(), tapTarget);
    }

    @Override
    public void showNickname(String nickname) {
        // Only stored here; the toolbar title picks it up on the next onScroll that reaches
        // TOP_DISTANCE.
        mNickname = nickname;
    }

    @Override
    public void showBottomMenuBar() {
        // Shows whatever view ViewUtils.getTarget returns for mChat, together with the divider;
        // the presenter calls this only for other users' homes.
        View chat = ViewUtils.getTarget(mChat);
        ((View) findView(R.id.divider)).setVisibility(View.VISIBLE);
        chat.setVisibility(View.VISIBLE);
    }

    @Override
    public void startTagSubscription(int tagId, String tagName) {
        // Opens the subscription screen for the given tag through this fragment's starter.
        SubscriptionActivity.start(getStarter(), tagId, tagName);
    }
}
