/*
 * Builds the swipeable pages of a joke's hot comments for a RollPagerView, each page showing one
 * HotCommentItemModel's user name, text and optional image or emoji. The owning view holder
 * creates one adapter and stores it. It sets a page click listener and a photo click listener
 * before handing the adapter to the pager, because both listeners are applied again on every bind.
 * The nested hint delegate maps pager positions onto comment indices with a modulo, so the
 * indicator dots stay within the list size.
 */
package com.m4399.biule.module.joke.comment.hotcomment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jude.rollviewpager.HintView;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.ViewHolderRecyclingPagerAdapter;
import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.ThrottledClickListener;
import com.m4399.biule.module.base.emotion.EmojiTextView;
import com.m4399.biule.module.base.image.PhotoLayout;
import com.m4399.biule.module.base.recycler.photo.Photo;
import com.m4399.biule.util.DensityUtils;

import java.util.List;

/**
 * {@link RollPagerView} 的适配器
 */
public class HotCommentAdapter extends ViewHolderRecyclingPagerAdapter<HotCommentAdapter.PagerViewHolder, HotCommentItemModel> {

    /**
     * Photo built from the image URL of the page bound most recently; it is overwritten on each
     * bind that has an image.
     */
    private Photo mPhoto;

    private View.OnClickListener mOnClickListener;
    private PhotoLayout.OnImageClickListener mImageClickListener;

    /**
     * Installs the hint delegate at construction, so the pager's dot indicator follows this
     * adapter's item count rather than the length the pager reports.
     */
    public HotCommentAdapter(Context context, List<HotCommentItemModel> list, RollPagerView pager) {
        super(context, list);

        pager.setHintViewDelegate(new HintDelegate());
    }

    @Override
    public PagerViewHolder onCreateViewHolder(ViewGroup container, int viewType) {
        View view = Biule.inflate(R.layout.app_item_comment_pager, null, false);
        return new PagerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PagerViewHolder view, int position) {
        view.rootView.setOnClickListener(ThrottledClickListener.create(mOnClickListener));

        HotCommentItemModel model = getDatas().get(position);
        String username = model.getUsername();
        String content = model.getComment_content();
        String imgUrl = model.getComment_img();
        int emojiId = model.getComment_emoji();

        // A missing user name is replaced by a placeholder string resource and written back into
        // the model, so later binds of the same item take the first branch.
        if (!TextUtils.isEmpty(username) && !"".equals(username)) {
            view.usernameView.setText(username);
        } else {
            username = Biule.getStringResource(R.string.null_username_tip);
            model.setUsername(username);
            view.usernameView.setText(username);
        }

        // Null or empty text hides the comment line entirely instead of leaving a blank row.
        if (TextUtils.isEmpty(content)) {
            view.commentView.setVisibility(View.GONE);
        } else {
            view.commentView.setText(content);
            view.commentView.setVisibility(View.VISIBLE);
        }

        view.photoLayout.setOnImageClickListener(mImageClickListener);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.photoLayout.getLayoutParams();
        // A positive emoji id marks the image as an emoji, shown in a fixed 110 dp square with the
        // source label visible. Otherwise it is a photo 130 dp tall, with its width following the
        // content and the label hidden.
        if (emojiId > 0) {
            view.fromView.setVisibility(View.VISIBLE);
            int size = DensityUtils.dpToPx(getContext(), 110.0F);
            params.width = params.height = size;
            view.photoLayout.setLayoutParams(params);
        } else {
            int height = DensityUtils.dpToPx(getContext(), 130.0F);
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = height;
            view.photoLayout.setLayoutParams(params);
            view.fromView.setVisibility(View.GONE);
        }
        // An image is shown only when the URL is non-null, not "0", and longer than one character,
        // so "0" or "a" hide the photo area. The size is set before this check, so a hidden photo
        // layout still gets sized.
        if (imgUrl != null && !"0".equals(imgUrl) && imgUrl.length() > 1) {
            view.photoParent.setVisibility(View.VISIBLE);
            mPhoto = Photo.from(imgUrl);
            view.photoLayout.setRequestMiddle(true);
            view.photoLayout.load(mPhoto, false);
        } else {
            view.photoParent.setVisibility(View.GONE);
        }
    }

    /**
     * Caches the views of one page, looked up once when the page view is created.
     */
    static class PagerViewHolder extends ViewHolderRecyclingPagerAdapter.ViewHolder {
        FrameLayout photoParent;

        TextView usernameView;
        TextView fromView;
        EmojiTextView commentView;
        PhotoLayout photoLayout;

        public PagerViewHolder(View view) {
            super(view);

            usernameView = (TextView) view.findViewById(R.id.username);
            commentView = (EmojiTextView) view.findViewById(R.id.comment_comment);
            photoParent = (FrameLayout) view.findViewById(R.id.comment_photo_parent);
            photoLayout = (PhotoLayout) view.findViewById(R.id.comment_photo);
            fromView = (TextView) view.findViewById(R.id.comment_from);
        }

        /**
         * Lets the photo layout release its image when this page is recycled; the hot comment view
         * holder also calls this for the current page when its row is recycled.
         */
        @Override
        public void recycle() {
            if (photoLayout != null) photoLayout.recycle();
        }
    }

    public void setOnClickListener(View.OnClickListener listener) {
        mOnClickListener = listener;
    }

    /**
     * Drives the pager's dot indicator from this adapter's item count.
     */
    private class HintDelegate implements RollPagerView.HintViewDelegate {

        @Override
        public void setCurrentPosition(int position, HintView hintView) {
            // Skips when there is no hint view or no items, which also avoids a modulo by zero;
            // with 3 comments, pager position 7 lights dot 1.
            if (hintView != null) {
                if (getCount() == 0)
                    return;
                hintView.setCurrent(position % getCount());
            }
        }

        @Override
        public void initView(int length, int gravity, HintView hintView) {
            // Ignores the length passed in and uses the item count; dots are only set up when
            // there are at least two comments.
            if (hintView != null) {
                if (getCount() > 1) {
                    hintView.initView(getCount(), gravity);
                }
            }
        }
    }

    /**
     * 查看图片
     */
    public void setImageClickListener(PhotoLayout.OnImageClickListener listener) {
        mImageClickListener = listener;
    }

}
