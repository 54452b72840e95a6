/*
 * Base holder for a joke list row that also acts as the row's JokeItemView. onFindView looks up
 * each control once, and onInitView wraps this holder in ThrottledClickListener for most of them.
 * Every tap then reaches one onClick that switches on the view id and calls the matching presenter
 * method; the faction icon instead picks its screen from the user's faction id. The presenter
 * drives the display back through the bind, show, hide and start methods below. The delete button
 * comes from a stub inflated on the first showDelete, and onRecycled clears the avatar and purfle
 * images before reuse.
 */
package com.m4399.biule.module.joke;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.event.Buses;
import com.m4399.biule.module.base.ThrottledClickListener;
import com.m4399.biule.module.base.fragment.ImageViewer;
import com.m4399.biule.module.base.image.avatar.AvatarLayout;
import com.m4399.biule.module.base.image.shine.ShineLayout;
import com.m4399.biule.module.base.recycler.PresenterViewHolder;
import com.m4399.biule.module.faction.hall.HallActivity;
import com.m4399.biule.module.faction.introduction.IntroductionActivity;
import com.m4399.biule.module.joke.addtag.AddTagFragment;
import com.m4399.biule.module.joke.delete.JokeDeleteFragment;
import com.m4399.biule.module.joke.detail.JokeDetailActivity;
import com.m4399.biule.module.joke.tag.TagModel;
import com.m4399.biule.module.joke.tag.TagView;
import com.m4399.biule.module.joke.tag.detail.DetailActivity;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.util.ImageLoader;

import java.util.List;

public abstract class JokeViewHolder<V extends JokeItemView, P extends JokeItemPresentable<V, T>,
        T extends JokeModel>
        extends PresenterViewHolder<V, P, T>
        implements DialogInterface.OnClickListener, View.OnClickListener, JokeItemView {
    private ShineLayout mFunnyShine;
    private ShineLayout mUnFunnyShine;
    private AvatarLayout mAvatarLayout;
    private TextView mUsername;
    private TextView mComment;
    private TextView mMore;
    /**
     * Null until showDelete inflates the delete stub, so it also marks whether that inflation has
     * happened.
     */
    private TextView mDelete;
    private TextView mStatus;
    private TextView mAddTag;
    private TextView mVerifyName;
    private TextView mDecoration;
    private TextView mRecommend;
    private TextView mJokeText;
    private View mUserInfo;
    /**
     * Holds the tag views and, when shown, the add-tag button appended after them, so each tag's
     * child index equals its list index.
     */
    private LinearLayout mTagList;
    private ImageView mPurfle;
    private ImageView mFaction;

    public JokeViewHolder(android.view.View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        // The user info, username and avatar views get listeners only in setAvatarClickListener,
        // not in onInitView.
        mUserInfo = (View) findView(R.id.user_info);
        mAvatarLayout = (AvatarLayout) findView(R.id.avatar_layout);
        mJokeText = (TextView) findView(R.id.joke_text);
        mUsername = (TextView) findView(R.id.username);
        mComment = (TextView) findView(R.id.comment);
        // The view with id more is kept as mMore and drives the more menu.
        mMore = (TextView) findView(R.id.more);
        mStatus = (TextView) findView(R.id.status);
        mDecoration = (TextView) findView(R.id.decoration);
        mTagList = (LinearLayout) findView(R.id.list);
        mAddTag = (TextView) findView(R.id.add);
        mRecommend = (TextView) findView(R.id.recommend);
        mVerifyName = (TextView) findView(R.id.name);
        mFaction = (ImageView) findView(R.id.faction);
        mFunnyShine = (ShineLayout) findView(R.id.funny);
        mUnFunnyShine = (ShineLayout) findView(R.id.unfunny);
        mPurfle = (ImageView) findView(R.id.purfle);
    }

    @Override
    public void onInitView() {
        // Every listener wraps this same holder, so all taps meet in the onClick switch.
        mComment.setOnClickListener(ThrottledClickListener.create(this));
        mMore.setOnClickListener(ThrottledClickListener.create(this));
        // The status label is set once here; bindStatus only toggles its visibility.
        mStatus.setText(R.string.violation_tip);
        mStatus.setOnClickListener(ThrottledClickListener.create(this));
        mAddTag.setOnClickListener(ThrottledClickListener.create(this));
        mFaction.setOnClickListener(ThrottledClickListener.create(this));
        mPurfle.setOnClickListener(ThrottledClickListener.create(this));

        // The button colors pair font with secondary yellow, the same two colors bindFunny chooses
        // between for the text when unchecked or checked.
        mFunnyShine.setButtonColor(Biule.getColorResource(R.color.font),
                Biule.getColorResource(R.color.secondary_yellow));
        mFunnyShine.setOnClickListener(ThrottledClickListener.create(this));

        // Unfunny uses primary instead of yellow, matching bindUnfunny, and gets its own outline
        // drawable.
        mUnFunnyShine.setButtonColor(Biule.getColorResource(R.color.font),
                Biule.getColorResource(R.color.primary));
        mUnFunnyShine.setOnClickListener(ThrottledClickListener.create(this));
        mUnFunnyShine.setButtonDrawable(R.drawable.app_icon_boring_outline);
    }

    @Override
    protected void onRecycled() {
        // Clears the avatar and purfle images so a recycled holder starts without the previous
        // joke's pictures.
        mAvatarLayout.clear();
        ImageLoader.clear(mPurfle);
    }

    @Override
    public void onClick(android.view.View v) {
        switch (v.getId()) {
            // User info, username and avatar taps fall through to the same action.
            case R.id.user_info:
            case R.id.username:
            case R.id.avatar_layout:
                getPresenter().onAvatarClick();
                break;

            // Reachable only after showDelete has inflated the delete button and given it a
            // listener.
            case R.id.delete:
                getPresenter().onDeleteClick();
                break;

            case R.id.status:
                getPresenter().onStatusClick();
                break;

            // All tag views share this listener, and the child index tells them apart;
            // TagView.forDisplay views must carry the tag id for this case to match. Example: tags
            // A and B followed by the add button sit at indexes 0, 1 and 2, so tapping B sends 1.
            case R.id.tag:
                int position = mTagList.indexOfChild(v);
                getPresenter().onTagClick(position);
                break;

            case R.id.add:
                getPresenter().onAddTagClick();
                break;

            // A faction id of 0 opens the introduction screen; any other id opens the hall for
            // that id.
            case R.id.faction:
                UmengAnalytics.onEventParameter("action_faction_icon", "page", "笑话列表");

                int id = UserManager.getInstance().getFactionId();
                if (UserManager.getInstance().getFactionId() == 0) {
                    IntroductionActivity.start(getStarter());
                } else {
                    HallActivity.start(id, getStarter());
                }
                break;

            case R.id.funny:
                getPresenter().onFunnyClick();
                break;

            case R.id.unfunny:
                getPresenter().onUnfunnyClick();
                break;

            case R.id.comment:
                getPresenter().onCommentClick();
                break;

            case R.id.more:
                getPresenter().onMoreClick();
                break;

            case R.id.purfle:
                getPresenter().onPurfleClick();
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button confirms adding the tag; other buttons leave the presenter
        // untouched.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            getPresenter().onAddTagConfirmClick();
        }
    }

    @Override
    public void showDelete() {
        // The null check makes the stub inflate only once; later calls keep the existing button.
        if (mDelete == null) {
            mDelete = (TextView) ((ViewStub) findView(R.id.delete)).inflate();
            mDelete.setOnClickListener(ThrottledClickListener.create(this));
        }
    }

    @Override
    public void showDeleteConfirmDialog(final int position) {
        // The confirm callback reads getAdapterPosition at tap time, not the position passed in,
        // so it reports where the row sits at that moment.
        Biule.showDeleteConfirmDialog(getContext(), position, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getPresenter().onDeleteConfirmClick(getAdapterPosition());
            }
        });
    }

    @Override
    public void deleteJoke(final int jokeId, final int index) {
        JokeDeleteFragment fragment = JokeDeleteFragment.newInstance(jokeId, index);
        // The delete fragment is not shown here; it is wrapped in ImageViewer with its tag and
        // posted to the main bus for a subscriber to display.
        Buses.postToMainBus(new ImageViewer(fragment, "fragment_joke_delete"));
    }


    @Override
    public void bindNickname(String nickname) {
        mUsername.setText(nickname);
    }

    @Override
    public void bindAvatar(String avatar) {
        mAvatarLayout.loadAvatar(avatar);
    }

    @Override
    public void bindNicknameColor(@ColorInt int color) {
        mUsername.setTextColor(color);
    }

    @Override
    public void setAvatarClickListener() {
        // All three views route to onClick. User info, username and avatar ids map to onAvatarClick.
        mUserInfo.setOnClickListener(ThrottledClickListener.create(this));
        mUsername.setOnClickListener(ThrottledClickListener.create(this));
        mAvatarLayout.setOnClickListener(ThrottledClickListener.create(this));
    }

    @Override
    public void bindVerify(boolean visibility, @DrawableRes int iconResId) {
        mAvatarLayout.setVerify(iconResId);
        mAvatarLayout.setVerifyVisible(visibility);
    }

    @Override
    public void bindVerifyName(boolean visibility, String text) {
        // INVISIBLE keeps the name's space in the layout, unlike the GONE used by the other bind
        // methods.
        mVerifyName.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
        mVerifyName.setText(text);
    }

    @Override
    public void bindRank(String rank, @DrawableRes int color) {
        // The decoration is always made visible before the rank is set; color is applied as a
        // background resource, as its DrawableRes annotation says.
        mDecoration.setVisibility(android.view.View.VISIBLE);
        mDecoration.setText(rank);
        mDecoration.setBackgroundResource(color);
    }

    @Override
    public void bindRecommend(boolean visibility) {
    }

    @Override
    public void bindTagList(boolean visibility, List<TagModel> tags) {
        // Clearing first keeps a reused holder from stacking new tags on top of the old ones. It
        // also detaches the add-tag button, so bindAddTagVisible must run after this to put the
        // button back last.
        mTagList.removeAllViews();
        mTagList.setVisibility(visibility ? android.view.View.VISIBLE : android.view.View.GONE);

        Context context = getContext();
        // An empty list leaves the container empty but still applies the visibility flag.
        for (TagModel model : tags) {
            TagView tagView = TagView.forDisplay(context, model.getTagName());
            tagView.setOnClickListener(ThrottledClickListener.create(this));
            mTagList.addView(tagView);
        }
    }

    @Override
    public void bindAddTagVisible(boolean isVisible) {
        // addView needs mAddTag detached from any parent; calling bindTagList first ensures that,
        // and adding the button after the tags puts it last.
        if (isVisible) {
            mAddTag.setClickable(true);
            mTagList.addView(mAddTag);
        } else {
            // removeView does nothing if the button is not a child.
            mTagList.removeView(mAddTag);
        }
    }

    @Override
    public void showAddTagConfirmDialog(String text) {
        // Passes this holder as the dialog listener, so the button choice arrives in
        // onClick(DialogInterface, int).
        AddTagFragment.showConfirmDialog(getContext(), text, this);
    }

    @Override
    public void startJokeDetail(int jokeId) {
        // Each start method passes this holder as the starter for JokeDetailActivity or
        // DetailActivity.
        JokeDetailActivity.start(jokeId, this);
    }

    @Override
    public void startJokeDetail(int jokeId, int highlightCommentId) {
        JokeDetailActivity.start(jokeId, highlightCommentId, -1, this);
    }

    @Override
    public void startJokeDetailComment(int jokeId) {
        JokeDetailActivity.startComment(jokeId, this);
    }

    @Override
    public void startJokeDetailComment(int jokeId, int index) {
        JokeDetailActivity.startComment(jokeId, index, this);
    }

    @Override
    public void startTagDetail(int tagId) {
        DetailActivity.start(tagId, this);
    }

    @Override
    public void setUserInfoVisible(boolean visible) {
        mUserInfo.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    @Override
    public void bindFunny(boolean checked, String text, boolean visible, boolean enable) {
        mFunnyShine.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
        mFunnyShine.setChecked(checked);
        mFunnyShine.setText(text);

        // Text color follows checked: secondary yellow when checked, font color otherwise.
        @ColorInt int color = Biule.getColorResource(checked ? R.color.secondary_yellow : R.color.font);
        mFunnyShine.setTextColor(color);

        // Enabled is set apart from checked and visible, so a button can be visible but not
        // tappable.
        mFunnyShine.setEnabled(enable);
    }

    @Override
    public void bindUnfunny(boolean checked, String text, boolean visible, boolean enable) {
        mUnFunnyShine.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
        mUnFunnyShine.setChecked(checked);
        mUnFunnyShine.setText(text);

        // Same pattern as bindFunny, with primary as the checked color.
        @ColorInt int color = Biule.getColorResource(checked ? R.color.primary : R.color.font);
        mUnFunnyShine.setTextColor(color);

        mUnFunnyShine.setEnabled(enable);
    }

    @Override
    public void bindComment(boolean visible, String text) {
        mComment.setText(text);
        mComment.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    @Override
    public void bindMoreVisible(boolean visible) {
        mMore.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    @Override
    public void bindJokeText(boolean visible, String text) {
        mJokeText.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
        mJokeText.setText(text);
    }

    @Override
    public void bindJokeText(boolean visible, @StringRes int resId) {
        mJokeText.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
        mJokeText.setText(resId);
    }

    @Override
    public void bindStatus(boolean visible) {
        mStatus.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    @Override
    public void showFactionIcon(boolean visible, @DrawableRes int idRes) {
        mFaction.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
        // The icon resource is set even when visible is false.
        mFaction.setImageResource(idRes);
    }

    @Override
    public void showPurfle(String url) {
        mPurfle.setVisibility(android.view.View.VISIBLE);
        ImageLoader.display(getContext(), mPurfle, url);
    }

    @Override
    public void showHeadgear(String url) {
        mAvatarLayout.setHeadgearVisibility(true);
        mAvatarLayout.loadHeadgear(url);
    }

    @Override
    public void hideHeadgear() {
        // Only hides the headgear; nothing is cleared from the avatar layout here.
        mAvatarLayout.setHeadgearVisibility(false);
    }

    @Override
    public void hidePurfle() {
        // Only hides the view; the loaded image is cleared in onRecycled.
        mPurfle.setVisibility(android.view.View.GONE);
    }
}
