/*
 * Binds one comment row and serves as its own CommentItemView, so the presenter drives every
 * visible change through the bind, add and remove methods here. onClick maps taps on avatar,
 * nickname, content, photo, like, reply, the more/retract toggle and each reply row to presenter
 * callbacks. Delete sheets are raised by posting an ImageViewer event that wraps a delete fragment
 * to the main bus. The two static helpers build styled reply text: clickable from and to
 * nicknames, plus an icon and a view-photo or view-emotion link, each opening its screen through
 * the given Starter.
 */
package com.m4399.biule.module.joke.comment;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.event.Buses;
import com.m4399.biule.module.base.ThrottledClickListener;
import com.m4399.biule.module.base.fragment.ImageViewer;
import com.m4399.biule.module.base.image.PhotoLayout;
import com.m4399.biule.module.base.image.avatar.AvatarLayout;
import com.m4399.biule.module.base.image.shine.ShineLayout;
import com.m4399.biule.module.base.recycler.PresenterViewHolder;
import com.m4399.biule.module.base.recycler.photo.Photo;
import com.m4399.biule.module.base.text.CenteredImageSpan;
import com.m4399.biule.module.base.text.PressableClickableSpan;
import com.m4399.biule.module.emotion.preview.EmotionPreviewActivity;
import com.m4399.biule.module.joke.comment.delete.CommentDeleteFragment;
import com.m4399.biule.module.joke.comment.reply.Reply;
import com.m4399.biule.module.joke.comment.reply.ReplyDeleteFragment;
import com.m4399.biule.module.joke.comment.reply.ReplyTextView;
import com.m4399.biule.module.user.home.HomeActivity;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.util.CollectionUtils;
import com.m4399.biule.util.DensityUtils;
import com.m4399.biule.util.ViewUtils;
import com.wujilin.doorbell.Starter;

import java.util.List;

public class CommentViewHolder extends PresenterViewHolder<CommentItemView, CommentItemPresentable, CommentData>
        implements View.OnClickListener, CommentItemView {
    private AvatarLayout mAvatarLayout;
    private TextView mNickname;
    private TextView mComment;
    private TextView mTime;
    private ShineLayout mFavor;
    private TextView mReply;
    private View mDivider;
    /**
     * Holds one inflated ReplyTextView per reply; a row's child index here is what removeReply and
     * onReplyContentClick work with.
     */
    private LinearLayout mReplyList;
    /**
     * One view plays both the more and retract roles; bindMoreReply swaps its id so onClick can
     * tell them apart.
     */
    private TextView mMoreReply;
    private PhotoLayout mCommentPhoto;
    private TextView mFrom;

    /**
     * Parent of the photo; bindCommentPhoto casts the photo's layout params to
     * FrameLayout.LayoutParams, which relies on this parent type.
     */
    private FrameLayout mCommentPhotoParent;

    public CommentViewHolder(View v) {
        super(v);
    }

    @Override
    public void onFindView() {
        mAvatarLayout = (AvatarLayout) findView(R.id.avatar_layout);
        mNickname = (TextView) findView(R.id.username);
        mComment = (TextView) findView(R.id.comment);
        mTime = (TextView) findView(R.id.time);
        mFavor = (ShineLayout) findView(R.id.good);
        mReply = (TextView) findView(R.id.reply);
        mDivider = findView(R.id.divider);
        mReplyList = (LinearLayout) findView(R.id.list);
        mMoreReply = (TextView) findView(R.id.more);
        mCommentPhoto = (PhotoLayout) findView(R.id.photo);
        mFrom = (TextView) findView(R.id.from);
        mCommentPhotoParent = (FrameLayout) findView(R.id.photo_parent);
    }

    @Override
    public void onInitView() {
        // Most listeners are wrapped in ThrottledClickListener; the like button below is
        // registered with this directly.
        mAvatarLayout.setOnClickListener(ThrottledClickListener.create(this));
        mNickname.setOnClickListener(ThrottledClickListener.create(this));
        mComment.setOnClickListener(ThrottledClickListener.create(this));

        mFavor.setOnClickListener(this);
        mReply.setOnClickListener(ThrottledClickListener.create(this));
        mCommentPhotoParent.setOnClickListener(ThrottledClickListener.create(this));

        // Goes through the base holder's setOnClickListener helper; the view's id changes later,
        // and onClick reads it at tap time.
        setOnClickListener(mMoreReply, this);
        // Taps on the image itself go to onCommentPhotoClick, while taps on the surrounding parent
        // count as content clicks.
        mCommentPhoto.setOnImageClickListener(new PhotoLayout.OnImageClickListener() {
            @Override
            public void onImageClick(boolean isGif) {
                getPresenter().onCommentPhotoClick();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Avatar and nickname share one handler, as do comment text and the photo parent.
            case R.id.avatar_layout:
            case R.id.username:
                getPresenter().onAvatarClick();
                break;
            case R.id.comment:
            case R.id.photo_parent:
                getPresenter().onCommentContentClick();
                break;
            // packup and more are the same view; which case runs depends on the id last set by
            // bindMoreReply.
            case R.id.packup:
                getPresenter().onPackupReplyClick();
                break;
            case R.id.more:
                getPresenter().onMoreReplyClick();
                break;
            case R.id.good:
                getPresenter().onFavorClick();
                break;
            case R.id.reply:
                getPresenter().onReplyClick();
                break;
            case R.id.content:
                // Reply rows are direct children of mReplyList, so the child index is the reply's
                // position; indexOfChild gives -1 for a view that isn't a child.
                int index = mReplyList.indexOfChild(v);
                getPresenter().onReplyContentClick(index);
                break;
            default:
                break;
        }
    }

    @Override
    public void bindAvatar(String url) {
        mAvatarLayout.loadAvatar(url);
    }

    @Override
    public void bindNickname(String nickname) {
        mNickname.setText(nickname);
    }

    @Override
    public void bindNicknameColor(@ColorInt int color) {
        mNickname.setTextColor(color);
    }

    @Override
    public void bindVerify(boolean visible, @DrawableRes int drawableId) {
        // Drawable and visibility are set independently, so a hidden badge still receives the
        // drawable.
        mAvatarLayout.setVerify(drawableId);
        mAvatarLayout.setVerifyVisible(visible);
    }

    @Override
    public void showHeadgear(String url) {
        mAvatarLayout.loadHeadgear(url);
    }

    @Override
    public void bindContent(boolean visible, String content) {
        mComment.setVisibility(visible ? View.VISIBLE : View.GONE);
        mComment.setText(content);
    }

    @Override
    public void bindTime(String time) {
        mTime.setText(time);
    }

    @Override
    public void bindReplyVisibility(boolean visible) {
        // Reply button and divider are shown or hidden as a pair.
        mReply.setVisibility(visible ? View.VISIBLE : View.GONE);
        mDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setCommentPhotoVisible(boolean visible) {
        mCommentPhoto.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onRecycled() {
        // Clears photo and avatar on recycle, before the holder is bound to another comment.
        mCommentPhoto.recycle();
        mAvatarLayout.clear();
    }

    @Override
    public void bindCommentPhoto(boolean noTiled, Photo photo) {
        // noTiled gives a fixed 110dp square; otherwise height is fixed at 130dp and width wraps
        // content. Both are converted to pixels with the context's density.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mCommentPhoto.getLayoutParams();
        if (noTiled) {
            lp.height = lp.width = DensityUtils.dpToPx(getContext(), 110);
            mCommentPhoto.setLayoutParams(lp);
        } else {
            int height = DensityUtils.dpToPx(getContext(), 130);
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = height;
            mCommentPhoto.setLayoutParams(lp);
        }
        mCommentPhoto.setRequestMiddle(true);
        mCommentPhoto.load(photo, false);
    }

    @Override
    public void bindFavor(boolean liked, int likeCount) {
        // Liked uses R.color.huang_FFC832 and not liked uses R.color.hui_999999; the count shows
        // as plain text, e.g. 12 becomes "12".
        mFavor.setChecked(liked);
        mFavor.setText(likeCount + "");
        @ColorInt int colorResource = Biule.getColorResource(liked ? R.color.huang_FFC832 : R.color.hui_999999);
        mFavor.setTextColor(colorResource);
    }

    @Override
    public void bindReplyList(List<Reply> replyList) {
        // All rows are removed first so a rebind never stacks onto old replies; for a null or
        // empty list the container just stays empty and its visibility is left as it was.
        mReplyList.removeAllViews();
        if (!CollectionUtils.isEmpty(replyList)) {
            addReplyList(replyList);
        }
    }

    @Override
    public void addReplyList(List<Reply> replyList) {
        // Appends in list order through addReply, which also makes the container visible.
        for (Reply reply : replyList) {
            addReply(reply);
        }
    }

    @Override
    public void bindMoreReplyVisibility(boolean visible) {
        mMoreReply.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void bindMoreReply(boolean clickable, @StringRes int text, @DrawableRes int drawable) {
        mMoreReply.setClickable(clickable);
        mMoreReply.setText(text);
        // The id follows the text: the retract string makes the view R.id.packup and any other
        // text makes it R.id.more. The next tap then goes to onPackupReplyClick or
        // onMoreReplyClick.
        mMoreReply.setId(text == R.string.retract_more_reply ? R.id.packup : R.id.more);
        ViewUtils.setCompoundDrawable(mMoreReply, drawable);
    }

    @Override
    public void setFromEmotionPackVisible(boolean visible) {
        mFrom.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void addReply(Reply reply) {
        // Builds the nickname text first, then appends the photo or emoji link when the reply has
        // one. The emoji id is passed as type, with subject type 3 and the reply id.
        SpannableString replyContent = getReplyContent(reply, getStarter());
        ReplyTextView replyTextView = (ReplyTextView) Biule.inflate(R.layout.app_view_joke_comment_reply);
        SpannableStringBuilder replyText = new SpannableStringBuilder();
        replyText.append(replyContent);
        if (reply.hasImageOrEmoji()) {
            SpannableString photoSpannableString = getPhotoString(getStarter(), reply.getEmojiId(), reply.getImage(), 3, reply
                    .getReplyId());
            replyText.append(photoSpannableString);
        }

        replyTextView.setText(replyText);
        // The Reply is kept as the view tag; the tap reaches onClick, which finds the row by its
        // index.
        replyTextView.setOnClickListener(ThrottledClickListener.create(this));
        replyTextView.setTag(reply);
        mReplyList.addView(replyTextView);
        // The container is made visible on every add; removeReply hides it again when the last row
        // goes.
        mReplyList.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeReply(int index) {
        // index must be a current child index; removing shifts later rows down by one.
        mReplyList.removeViewAt(index);
        if (mReplyList.getChildCount() == 0) {
            mReplyList.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDeleteConfirmDialog(int message) {
        Biule.showDeleteConfirmDialog(getContext(), message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Adapter position is read when the user confirms, not when the dialog opens, so
                // it reflects row moves in between.
                getPresenter().onDeleteConfirmClick(getAdapterPosition());
            }
        });
    }

    @Override
    public void deleteComment(int id, int position) {
        // The sheet is raised by posting to the main bus, carrying the comment id and adapter
        // position.
        CommentDeleteFragment fragment = CommentDeleteFragment.newInstance(id, position);
        Buses.postToMainBus(new ImageViewer(fragment, "fragment_joke_comment_delete"));
    }

    @Override
    public void showDeleteReplyConfirmDialog(int message) {
        Biule.showDeleteConfirmDialog(getContext(), message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The presenter receives only the confirmation here, with no reply id or position.
                getPresenter().onDeleteReplyConfirmClick();
            }
        });
    }

    @Override
    public void deleteReply(int replyId) {
        // Like deleteComment, the sheet is raised through a bus ImageViewer event, tagged for
        // reply deletion.
        ReplyDeleteFragment fragment = ReplyDeleteFragment.newInstance(replyId);
        Buses.postToMainBus(new ImageViewer(fragment, "fragment_joke_comment_reply_delete"));
    }

    public static SpannableString getReplyContent(final Reply reply, final Starter starter) {
        String fromNickname = reply.getUsername(), toNickname = reply.getToUsername();
        String stringSource = Biule.getStringResource(R.string.reply_content_template,
                fromNickname, toNickname, reply.getContent());
        @ColorInt int clickable = Biule.getColorResource(R.color.reply_nickname);
        @ColorInt int touchBackground = Biule.getColorResource(R.color.white_inverse);
        @ColorInt int fontColor = Biule.getColorResource(R.color.font);
        // Offsets assume the formatted template starts with fromNickname, then one character, a
        // two-character word, one more character, then toNickname. For "Ann" and "Bo": first link
        // 0–3, font-color span 4–6, second link 7–9.
        int splitPosition = fromNickname.length();
        SpannableString ss = new SpannableString(stringSource);
        // Each nickname link logs the same analytics event and opens that user's home screen
        // through the Starter.
        ss.setSpan(new PressableClickableSpan(clickable, clickable, touchBackground) {
            @Override
            public void onSpanClick(View view) {
                UmengAnalytics.onEventParameter("action_user_home_enter", "feature", "笑话评论-回复昵称");
                HomeActivity.start(reply.getUserId(), starter);
            }
        }, 0, splitPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(fontColor), splitPosition + 1, splitPosition + 1 + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new PressableClickableSpan(clickable, clickable, touchBackground) {
            @Override
            public void onSpanClick(View view) {
                UmengAnalytics.onEventParameter("action_user_home_enter", "feature", "笑话评论-回复昵称");
                HomeActivity.start(reply.getToUserId(), starter);
            }
        }, splitPosition + 1 + 2 + 1, splitPosition + 1 + 2 + 1 + toNickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }
    public static SpannableString getPhotoString(final Starter starter, final int type, final Photo photo,
                                                  final int subjectType, final int subjectId) {
        @ColorInt int clickable = Biule.getColorResource(R.color.primary);
        @ColorInt int touchBackground = Biule.getColorResource(R.color.primary_pressed);
        @ColorInt int fontColor = Biule.getColorResource(R.color.font);
        String imageSpan = Biule.getStringResource(R.string.image_span);
        String checkPhoto;
        if (type == 0) {
            checkPhoto = Biule.getStringResource(R.string.check_photo);
        } else {
            checkPhoto = Biule.getStringResource(R.string.check_emotion);
        }
        // type 0 picks the picture icon and check_photo text; any other type picks the chat icon
        // and check_emotion text.
        @DrawableRes int bitmapResId = (type == 0 ? R.drawable.app_icon_picture_outline_yellow_14dp : R.drawable.app_icon_chat_outline_yellow_14dp);
        // Layout is the image_span text, then the label, then a trailing space. With L as
        // image_span's length, the icon spans index 1 to L and the link spans L to L plus the
        // label length.
        String imageString = imageSpan + checkPhoto + " ";
        int endIndex =  imageSpan.length() + 1 - 1;
        // 插入查看图片
        SpannableString ss = new SpannableString(imageString);
        // Decodes the icon from the Starter's activity resources, so starter must have an activity
        // when this runs.
        Bitmap bitmap = BitmapFactory.decodeResource(starter.getActivity().getResources(), bitmapResId);
        ss.setSpan(new CenteredImageSpan(starter.getActivity(), bitmap), 1, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int start = imageSpan.length();
        int end = start + checkPhoto.length();
        ss.setSpan(new PressableClickableSpan(clickable, touchBackground, fontColor) {
            @Override
            protected void onSpanClick(View view) {
                // Positive types open the emotion preview and all others open the image viewer,
                // each logging its own analytics event.
                if (type > 0) {
                    UmengAnalytics.onEvent("action_joke_comment_check_emotion");
                    EmotionPreviewActivity.start(type, photo.getPhotoName(), starter);
                } else {
                    UmengAnalytics.onEvent("action_joke_comment_check_photo");
                    ImageViewer.showImageOfSubject(photo.getRawUrl(), photo.getPhotoName(), subjectType, subjectId);
                }
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }
}
