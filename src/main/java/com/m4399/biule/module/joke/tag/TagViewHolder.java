/*
 * The tag row view for TagItemPresenter: it finds the widgets once, then each bind call sets text,
 * visibility or an image on one of them. Taps on the subscribe button go back to the presenter's
 * onSubscribeClick, and startTagDetail opens DetailActivity for a tag id.
 */
package com.m4399.biule.module.joke.tag;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.recycler.PresenterViewHolder;
import com.m4399.biule.module.joke.tag.detail.DetailActivity;
import com.m4399.biule.util.ImageLoader;

public class TagViewHolder extends PresenterViewHolder<TagItemView, TagItemPresentable, TagModel> implements TagItemView, View.OnClickListener {
    private ImageView mIcon;
    private TextView mText;
    private TextView mSubscribeCount;
    private TextView mUpdateCount;
    private TextView mSubscribe;
    private ProgressBar mProgress;
    private View mDivider;
    private TextView mUpdaeBadge;

    public TagViewHolder(View view) {
        super(view);
    }

    @Override
    public void onFindView() {
        mIcon = findView(R.id.icon);
        mText = findView(R.id.text);
        mSubscribeCount = findView(R.id.count);
        mUpdateCount = findView(R.id.unread);
        mSubscribe = findView(R.id.subscribe);
        mProgress = findView(R.id.progress);
        mDivider = findView(R.id.divider);
        mUpdaeBadge = findView(R.id.badge);
    }

    @Override
    public void onInitView() {
        // Only the subscribe button gets a listener here.
        setOnClickListener(mSubscribe, this);
    }

    @Override
    public void bindName(String name) {
        mText.setText(name);
    }

    @Override
    public void bindIcon(String url) {
        ImageLoader.display(getContext(), mIcon, url);
    }

    @Override
    public void bindSubscribeCount(boolean show, String count) {
        // GONE takes the count out of the layout so nearby views close the gap, while the
        // subscribe, progress and divider binds below use INVISIBLE and keep their space.
        mSubscribeCount.setVisibility(show ? View.VISIBLE : View.GONE);
        mSubscribeCount.setText(count);
    }

    @Override
    public void bindUpdateCount(@StringRes int template, String count) {
        // Only the count is coloured: the span starts just after the first 新 in the formatted text
        // and runs for the count's length. If 新 sits at index 2 and count is "12", indexes 3 and 4
        // are coloured; with no 新, indexOf gives -1 and the span starts at 0.
        String value = Biule.getStringResource(template, count);
        SpannableString spannedValue = new SpannableString(value);
        int pos = value.indexOf("新") + 1;
        int end = pos + count.length();

        int color = Biule.getColorResource(R.color.hong_ff3255);
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        spannedValue.setSpan(span, pos, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mUpdateCount.setText(spannedValue);
    }

    @Override
    public void bindJokeCount(boolean show, String jokeCount) {
        String value = Biule.getStringResource(R.string.tag_joke_template, jokeCount);
        // Writes into the same view as bindUpdateCount, so a row shows either the update count or
        // the joke count, and the plain string replaces any earlier coloured span.
        mUpdateCount.setText(value);
        mUpdateCount.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void bindSubscribe(@StringRes int textResId, @DrawableRes int resourceRid) {
        mSubscribe.setText(textResId);
        mSubscribe.setBackgroundResource(resourceRid);
    }

    @Override
    public void bindSubscribeVisibility(boolean show) {
        // INVISIBLE keeps the button's space so the row does not shift while a request runs.
        mSubscribe.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void bindProgressVisibility(boolean show) {
        mProgress.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void bindDividerVisible(boolean show) {
        mDivider.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void bindUpdateBadge(boolean show, String count) {
        // A hidden badge is GONE and keeps its old text until it is shown again.
        if (show) {
            mUpdaeBadge.setVisibility(View.VISIBLE);
            mUpdaeBadge.setText(count);
        } else {
            mUpdaeBadge.setVisibility(View.GONE);
        }
    }

    @Override
    public void startTagDetail(int tagId) {
        DetailActivity.start(tagId, this);
    }

    @Override
    protected void onRecycled() {
        // The pending icon load is cancelled before the bitmap is cleared, so a late result cannot
        // land on the reused row.
        Glide.clear(mIcon);
        mIcon.setImageBitmap(null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.subscribe:
                getPresenter().onSubscribeClick();
                break;
        }
    }

}
