/*
 * Renders the joke tag detail screen: a header with icon, counts, introduction and talent avatars,
 * a subscribe button, a post button, and newest and hot tabs for the tag id argument. The
 * presenter drives it through the show, onSubscribe and start methods. Clicks on views, dialog
 * buttons and menu items go back to presenter methods. The subscribe button and the progress view
 * swap places between onSubscribeStart and onSubscribeEnd, and the button becomes clickable only
 * in onSubscribeEnd.
 */
package com.m4399.biule.module.joke.tag.detail;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.image.avatar.AvatarLayout;
import com.m4399.biule.module.base.pager.PagerFragment;
import com.m4399.biule.module.base.pager.TabPagerAdapter;
import com.m4399.biule.module.joke.tag.admin.apply.ApplyActivity;
import com.m4399.biule.module.joke.tag.cell.TagCellModel;
import com.m4399.biule.module.joke.tag.detail.hot.HotPagerItem;
import com.m4399.biule.module.joke.tag.detail.newest.NewestPagerItem;
import com.m4399.biule.module.joke.tag.profile.ProfileActivity;
import com.m4399.biule.module.joke.tag.talent.TalentActivity;
import com.m4399.biule.module.user.cell.UserCell;
import com.m4399.biule.util.ImageLoader;

import java.util.List;

/**
 * Joke tag detail.
 */
public class DetailFragment extends PagerFragment<DetailViewInterface, DetailPresenter, TagDetailData>
        implements DialogInterface.OnClickListener, View.OnClickListener, DetailViewInterface {
    private AppBarLayout mAppBar;
    private TextView mSubscribe;
    private ImageView mIcon;
    private TextView mCount;
    private TextView mIntro;
    /**
     * Holds one avatar per talent user followed by a trailing arrow; avatar clicks are resolved
     * from their child index here.
     */
    private LinearLayout mUserList;
    private View mProgress;
    private FloatingActionButton mPost;
    private View mTagInfo;

    {
        initName("page.joke.tag.detail");
        initLayoutId(R.layout.app_fragment_joke_tag_detail);
        initMenuId(R.menu.app_fragment_joke_tag_detail);
    }

    @Override
    public void onFindView() {
        super.onFindView();

        mAppBar = findView(R.id.appbar);
        mSubscribe = findView(R.id.subscribe);
        mProgress = findView(R.id.progress);
        mPost = findView(R.id.post);
        mIcon = findView(R.id.icon);
        mCount = findView(R.id.count);
        mIntro = findView(R.id.introduction);
        mTagInfo = findView(R.id.tag);
        mUserList = findView(R.id.list);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);

        // These clicks go through wrap, whereas avatars added later in showUserList register this
        // directly.
        mPost.setOnClickListener(wrap(this));
        mSubscribe.setOnClickListener(wrap(this));
        mUserList.setOnClickListener(wrap(this));

        mSubscribe.setClickable(false); // Disabled unless detail data is initialized.
    }

    @Override
    protected void onInitAdapter(TabPagerAdapter adapter) {
        // Both tabs get the same tag id, read from the argument the activity filled.
        int tagId = getArgument("com.m4399.biule.extra.JOKE_TAG_ID");
        adapter
                .add(new NewestPagerItem(tagId))
                .add(new HotPagerItem(tagId));
    }

    @Override
    public void showTagIcon(String iconUrl) {
        ImageLoader.loadImage(getContext(), mIcon, iconUrl);
    }

    @Override
    public void showTagCount(CharSequence count) {
        mCount.setText(count);
    }

    @Override
    public void onSubscribeStart() {
        // INVISIBLE keeps the button's space in the layout while progress shows, and making it
        // unclickable blocks repeated taps until onSubscribeEnd.
        mSubscribe.setVisibility(View.INVISIBLE);
        mSubscribe.setClickable(false);
        mProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPostButton() {
        mPost.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSubscribeEnd(boolean subscribed) {
        // The subscribed state picks the subscribed text, the 90000000 rounded selector and white
        // text; otherwise it picks the subscribe text, the white rounded selector and
        // secondary-colored text.
        int textRes = subscribed ? R.string.subscribed : R.string.subscribe;
        int backgroundRes = subscribed ? R.drawable.app_selector_rect_round_90000000 : R.drawable.app_selector_rect_round_white;
        int backgroundColorRes = subscribed ? R.color.white : R.color.secondary;

        mSubscribe.setBackgroundResource(backgroundRes);
        mSubscribe.setText(textRes);
        mSubscribe.setTextColor(Biule.getColorResource(backgroundColorRes));
        // Re-enables the click that onInitView and onSubscribeStart turned off.
        mSubscribe.setClickable(true);
        mProgress.setVisibility(View.GONE);
        mSubscribe.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSubscribeGuide() {
        TapTarget target = TapTarget.forView(mSubscribe, getString(R.string.tag_subscribe_tip))
                .targetRadius(30)
                .outerCircleColor(R.color.primary_dark)
                .transparentTarget(true);
        TapTargetView.showFor(getActivity(), target);
    }

    @Override
    public void showTagIntroduction(String intro) {
        mIntro.setText(intro);
    }

    @Override
    public void showUserList(List<UserCell> users) {
        // Each call appends to mUserList without clearing it, so a second call adds another set of
        // avatars and another arrow. Avatars follow the order of the list, which onClick relies on
        // to map a child index back to a user.
        for (UserCell user : users) {
            AvatarLayout avatar = (AvatarLayout) Biule.inflate(R.layout.app_view_avatar_layout, mUserList, false);
            avatar.loadAvatar(user.getAvatarUrl());
            avatar.setVerify(user.getVerify().getType());
            avatar.setOnClickListener(this);

            mUserList.addView(avatar);

            if (user.isManager()) {
                avatar.setBorder(2, R.color.teal_A700);
            }
        }

        // The arrow is added after all avatars, so avatar indexes stay 0 to n-1 as long as no
        // other children come before them.
        View arrow = Biule.inflate(R.layout.app_view_go, mUserList, false);
        mUserList.addView(arrow);
    }

    @Override
    public void showUnsubscribeTagConfirmDialog(String text) {
        // This fragment listens to both buttons, but only the positive (give up) button acts in
        // onClick.
        new AlertDialog.Builder(getContext(), R.style.AlertDialog)
                .setMessage(text)
                .setNegativeButton(R.string.no, this)
                .setPositiveButton(R.string.give_up, this)
                .create()
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The negative button falls through with no action.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            getPresenter().unsubscribe();
        }
    }

    @Override
    public void onClick(View v) {
        // Avatars are matched by type before the id switch; the child index serves as the position
        // in the presenter's user list.
        if (v instanceof AvatarLayout) {
            int index = mUserList.indexOfChild(v);
            getPresenter().onAvatarClick(index);
        } else {
            switch (v.getId()) {
                // A click on the container itself, not on an avatar, opens the talent screen.
                case R.id.list:
                    getPresenter().onTalentClick();
                    break;

                case R.id.subscribe:
                    getPresenter().onSubscribeClick();
                    break;

                case R.id.post:
                    getPresenter().onPostClick();
                    break;
            }
        }
    }

    /**
     * The search item calls openSearch, which opens search. The apply item calls onApplyClick, which
     * chooses between the admin screen and the apply flow. Each call is skipped while there is no
     * presenter.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.search:
                if (getPresenter() != null) getPresenter().openSearch();
                break;

            // Edit opens the tag profile only when the current user administers this tag;
            // otherwise the presenter shows a toast.
            case R.id.edit:
                if (getPresenter() != null) getPresenter().onEditClick();
                break;

            case R.id.apply:
                if (getPresenter() != null) getPresenter().onApplyClick();
                break;

            default:
                // Unhandled items go to the base class; handled ones return true below.
                return super.onMenuItemClick(item);
        }

        return true;
    }

    @Override
    public void startTagProfile() {
        ProfileActivity.start(getContext());
    }

    @Override
    public void startTagTalent(int tagId) {
        TalentActivity.start(getContext(), tagId);
    }

    @Override
    public void startApply(TagCellModel tag) {
        ApplyActivity.start(getContext(), tag);
    }

    @Override
    public void startAdminDetail() {
        // Fully qualified because this class's own package also has a DetailActivity.
        com.m4399.biule.module.joke.tag.admin.detail.DetailActivity.start(getContext());
    }
}
