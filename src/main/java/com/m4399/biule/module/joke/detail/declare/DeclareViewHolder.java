/*
 * View for the declare row. It finds the faces, counts, percent labels, progress bar, tip and tag
 * views, and sends clicks to the presenter. It also carries out the setters the presenter drives.
 * While the progress bar animates, both faces are made unclickable, and they become clickable
 * again when the animation ends or is cancelled. At most one percent label is visible at a time.
 */
package com.m4399.biule.module.joke.detail.declare;

import android.content.DialogInterface;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.image.AnimatorImageView;
import com.m4399.biule.module.base.progress.AnimateHorizontalProgressBar;
import com.m4399.biule.module.base.recycler.PresenterViewHolder;
import com.m4399.biule.module.joke.addtag.AddTagFragment;

public class DeclareViewHolder extends PresenterViewHolder<DeclareItemContract.View, DeclareItemContract.Presenter, DeclareModel> implements View.OnClickListener, DeclareItemContract.View {
    private AnimatorImageView mFunny;
    private TextView mFunnyCount;
    private TextView mFunnyPercent;
    private AnimatorImageView mUnfunny;
    private TextView mUnfunnyCount;
    private TextView mUnfunnyPercent;
    private TextView mAddTag;
    private AnimateHorizontalProgressBar mProgress;
    private View mDeclareTip;
    private View mTagContainer;
    private TextView mTagTitle;

    public DeclareViewHolder(android.view.View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        mFunny = (AnimatorImageView) findView(R.id.funny);
        mFunnyCount = (TextView) findView(R.id.funny_count);
        mFunnyPercent = (TextView) findView(R.id.funny_percent);
        mUnfunny = (AnimatorImageView) findView(R.id.unfunny);
        mUnfunnyCount = (TextView) findView(R.id.unfunny_count);
        mUnfunnyPercent = (TextView) findView(R.id.unfunny_percent);
        mAddTag = (TextView) findView(R.id.add);
        // The tag container comes from the tab_container id.
        mTagContainer = findView(R.id.tab_container);
        mProgress = (AnimateHorizontalProgressBar) findView(R.id.progress);
        mDeclareTip = findView(R.id.tip);
        mTagTitle = (TextView) findView(R.id.title);
    }

    @Override
    public void onInitView() {
        setOnClickListener(mFunny, this);
        setOnClickListener(mUnfunny, this);
        setOnClickListener(mAddTag, this);
        // Blocking both faces during the animation keeps a second vote click from starting
        // mid-animation.
        mProgress.setAnimateProgressListener(new AnimateHorizontalProgressBar.AnimateProgressListener() {
            @Override
            public void onAnimationStart(int startProgress, int endProgress) {
                mFunny.setClickable(false);
                mUnfunny.setClickable(false);
            }

            @Override
            public void onAnimationEnd(int startProgress, int endProgress) {
                mFunny.setClickable(true);
                mUnfunny.setClickable(true);
            }

            @Override
            public void onAnimationCancel() {
                mFunny.setClickable(true);
                mUnfunny.setClickable(true);
            }
        });
        mProgress.cancelLongPress();
    }

    @Override
    public void setDeclareTipVisible(boolean visible) {
        mDeclareTip.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets the face drawables for a funny vote, a primary fill over the window background, and
     * shows only the funny label.
     */
    @Override
    public void showFunnyProgress(int end, int max, String percent, boolean needAnim) {

        setFunnyAndUnfunnyDrawable(R.drawable.app_icon_laugh_face_52dp_1, R.drawable.app_icon_boring_face_pressed_52dp);

        mProgress.setProgressDrawable(R.drawable.app_shape_corner_primary, R.drawable.app_shape_corner_window);
        mProgress.setAnimated(needAnim);
        mProgress.setProgressAnimator(end, max, true);

        mFunnyPercent.setVisibility(View.VISIBLE);
        mUnfunnyPercent.setVisibility(View.GONE);
        mFunnyPercent.setText(percent);
    }

    @Override
    public void showUnfunnyProgress(int end, int max, String percent, boolean needAnim) {
        // Mirror of the funny case: the drawables are swapped, a secondary fill is used, and only
        // the unfunny label is shown.
        setFunnyAndUnfunnyDrawable(R.drawable.app_icon_laugh_face_pressed_52dp, R.drawable.app_icon_boring_face_52dp_1);

        mProgress.setProgressDrawable(R.drawable.app_shape_corner_window, R.drawable.app_shape_corner_secondary);
        mProgress.setAnimated(needAnim);
        mProgress.setProgressAnimator(end, max, false);

        mFunnyPercent.setVisibility(View.GONE);
        mUnfunnyPercent.setVisibility(View.VISIBLE);
        mUnfunnyPercent.setText(percent);
    }

    /**
     * Clicks go to the presenter by view id; other ids are ignored.
     */
    @Override
    public void onClick(android.view.View view) {
        switch (view.getId()) {
            case R.id.funny:
                getPresenter().onFunnyClick();
                break;
            case R.id.unfunny:
                getPresenter().onUnfunnyClick();
                break;
            case R.id.add:
                getPresenter().onAddTagClick();
                break;
            default:
                //Nothing
        }
    }

    @Override
    public void bindAddTagVisible(boolean visible) {
        mAddTag.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void bindTagContainer(boolean visible) {
        mTagContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTagTitle(@StringRes int stringResId) {
        mTagTitle.setText(stringResId);
    }

    /**
     * Each face shows its drawable when its animation ends.
     */
    @Override
    public void setFunnyAndUnfunnyDrawable(@DrawableRes int funnyDrawable, @DrawableRes int unfunnyDrawable) {
        mFunny.setAnimEndDrawableResource(funnyDrawable);
        mUnfunny.setAnimEndDrawableResource(unfunnyDrawable);
    }

    @Override
    protected void onRecycled() {
        // Stops face animations when the holder is recycled.
        mFunny.cancel();
        mUnfunny.cancel();
    }

    @Override
    public void bindFunny(boolean isFunny, String countString) {
        // Passing false only sets the text and leaves the current color as it is.
        if (isFunny) {
            mFunnyCount.setTextColor(Biule.getColorResource(R.color.primary));
        }
        mFunnyCount.setText(countString);
    }

    @Override
    public void bindUnfunny(boolean isUnfunny, String countString) {
        if (isUnfunny) {
            mUnfunnyCount.setTextColor(Biule.getColorResource(R.color.secondary));
        }
        mUnfunnyCount.setText(countString);
    }

    @Override
    public void setResetProgress() {
        // Hides both labels, stops any animation, restores the funny-side drawables and empties
        // the bar.
        mFunnyPercent.setVisibility(View.GONE);
        mUnfunnyPercent.setVisibility(View.GONE);
        mProgress.cancelAnimator();
        mProgress.setProgressDrawable(R.drawable.app_shape_corner_primary, R.drawable.app_shape_corner_window);
        mProgress.setProgress(0);
    }

    @Override
    public void showAddTagConfirmDialog(String message) {
        AddTagFragment.showConfirmDialog(getContext(), message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button goes on to confirm the tag add.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    getPresenter().onAddTagConfirmClick();
                }
            }
        });

    }
}
