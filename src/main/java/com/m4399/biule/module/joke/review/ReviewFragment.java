/*
 * Review screen that shows one joke at a time, with funny, unfunny, read, report, star and add-tag
 * controls. onLoaded receives a ReviewListData and renders its first joke. Every button and photo
 * tap is forwarded to ReviewPresenter. The presenter answers through ReviewViewInterface with
 * toasts, title text, add-tag visibility and the two-step vote guide. The fragment also listens
 * for the buttons of the add-tag confirm dialog.
 */
package com.m4399.biule.module.joke.review;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.m4399.biule.R;
import com.m4399.biule.module.base.content.ContentFragment;
import com.m4399.biule.module.base.content.ContentLoadView;
import com.m4399.biule.module.base.image.PhotoLayout;
import com.m4399.biule.module.joke.JokeModel;
import com.m4399.biule.module.joke.addtag.AddTagFragment;

/**
 * 段子审核
 */

public class ReviewFragment extends ContentFragment<ReviewViewInterface, ReviewPresenter, ReviewListData>
        implements DialogInterface.OnClickListener, View.OnClickListener, PhotoLayout.OnImageClickListener,
        ReviewViewInterface {
    private PhotoLayout mJokePhoto;
    private ImageView mUnfunny;
    private TextView mRead;
    private TextView mInform;
    private ImageView mFunny;
    private TextView mContent;
    private TextView mStar;
    private TextView mAddTag;


    public ReviewFragment() {
        initName("page.joke.review");
        initLayoutId(R.layout.app_fragment_joke_review);
        initTitleResource(R.string.review_joke);
    }

    @Override
    public void onFindView() {
        // Calls the base first so its content views are found before this screen's own.
        super.onFindView();
        mJokePhoto = findView(R.id.container);
        mUnfunny = findView(R.id.unfunny);
        mRead = findView(R.id.read);
        mInform = findView(R.id.inform);
        mFunny = findView(R.id.funny);
        mContent = findView(R.id.content);
        mStar = findView(R.id.star);
        mAddTag = findView(R.id.add);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        mFunny.setOnClickListener(wrap(this));
        mUnfunny.setOnClickListener(wrap(this));
        mInform.setOnClickListener(wrap(this));
        mRead.setOnClickListener(wrap(this));
        // The photo reports taps through its own image-click callback instead of a View listener,
        // and onImageClick forwards them to the presenter.
        mJokePhoto.setOnImageClickListener(this);
        mStar.setOnClickListener(wrap(this));
        mAddTag.setOnClickListener(wrap(this));
    }

    @Override
    public void onLoaded(ReviewListData listData) {
        // Recycles the previous photo before showing the next joke. The photo area is then hidden
        // and shown again only when the new joke has a photo, so an old image never stays on a
        // text-only joke.
        mJokePhoto.recycle();
        // Only the first joke is shown. The list must hold at least one, because get(0) throws on
        // an empty list.
        JokeModel model = listData.getJokes().get(0);
        mContent.setText(model.getText());
        mJokePhoto.setVisibility(View.GONE);
        if (model.hasPhoto()) {
            mJokePhoto.setVisibility(View.VISIBLE);
            mJokePhoto.load(model.getJokePhotoName());
        }

        setAddTagVisible(model.canAddTag());
    }

    @Override
    public void onClick(View v) {
        // Any id not listed falls through without action.
        switch (v.getId()) {
            case R.id.funny:
                getPresenter().onGoodClick();
                break;
            case R.id.unfunny:
                getPresenter().onBadClick();
                break;
            case R.id.read:
                getPresenter().onReadClick();
                break;
            case R.id.inform:
                getPresenter().onReportClick();
                break;
            case R.id.add:
                getPresenter().onAddTagClick();
                break;
            case R.id.star:
                getPresenter().onStarClick();
                break;
        }
    }

    @Override
    public void showAddTagConfirmDialog(String tag) {
        // Passes this fragment as the dialog listener, so the user's choice comes back to
        // onClick(DialogInterface, int).
        AddTagFragment.showConfirmDialog(getContext(), tag, this);
    }

    @Override
    public void onReadSuccess() {
        showShortToast(R.string.feedback_done);
    }

    @Override
    public void onReadFailure() {
        showShortToast(R.string.feedback_failure);
    }

    @Override
    public void onReadRepeated() {
        showShortToast(R.string.feedback_repeated);
    }

    @Override
    public void onTitleCallback(String title) {
        setTitle(title);
    }

    @Override
    public void onImageClick(boolean hasGif) {
        // hasGif is ignored; every photo tap reaches the presenter the same way.
        getPresenter().onPhotoClick();
    }

    @Override
    protected void onInitContentLoadView(ContentLoadView contentLoadView) {
        contentLoadView.setEmptyTip(R.string.joke_review_empty_tip);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button confirms the tag; negative and neutral presses are ignored.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            getPresenter().onAddTagConfirmClick();
        }
    }

    @Override
    public void setAddTagVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the button's space in the layout, so hiding it does not
        // shift the views next to it.
        mAddTag.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showFunnyAndUnfunnyGuide() {
        TapTarget funnyTarget = TapTarget
                .forView(mFunny, getString(R.string.joke_review_funny_guide))
                .outerCircleColor(R.color.primary_dark)
                .transparentTarget(true);

        TapTarget unfunnyTarget = TapTarget
                .forView(mUnfunny, getString(R.string.joke_review_unfunny_guide))
                .outerCircleColor(R.color.primary_dark)
                .transparentTarget(true);

        // Highlights the funny button and then the unfunny one. continueOnCancel(true) moves on to
        // the second target even if the first is cancelled.
        new TapTargetSequence(getActivity())
                .targets(funnyTarget, unfunnyTarget)
                .continueOnCancel(true)
                .start();
    }
}
