/*
 * Draws one CommentItem row and forwards its clicks to a CommentItemContract.Presenter. Views are
 * looked up once in onFindView and listeners are attached in onInitView; after that the presenter
 * binds the row by calling the show and set methods. Reply lines are inflated one at a time into a
 * LinearLayout, so a reply's position is its child index, which click handling and removal both
 * rely on. onRecycled calls recycle() on both PhotoLayouts when the holder is reused.
 */
package com.m4399.biule.module.user.home.comment;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.event.Buses;
import com.m4399.biule.module.base.ThrottledClickListener;
import com.m4399.biule.module.base.fragment.ImageViewer;
import com.m4399.biule.module.base.image.PhotoLayout;
import com.m4399.biule.module.base.image.shine.ShineLayout;
import com.m4399.biule.module.base.recycler.PresenterViewHolder;
import com.m4399.biule.module.base.recycler.photo.Photo;
import com.m4399.biule.module.base.text.CheckedTextView;
import com.m4399.biule.module.joke.comment.reply.Reply;
import com.m4399.biule.module.joke.comment.reply.ReplyDeleteFragment;
import com.m4399.biule.module.joke.comment.reply.ReplyTextView;
import com.m4399.biule.util.DensityUtils;

import java.util.List;

public class CommentViewHolder
        extends PresenterViewHolder<CommentItemContract.View, CommentItemContract.Presenter, CommentItem>
        implements View.OnClickListener, CommentItemContract.View {

    private TextView mTime;
    private PhotoLayout mPhoto;
    private TextView mUsername;
    private TextView mColon;
    private TextView mJokeComment;
    private TextView mJokeText;
    private CheckedTextView mMore;
    /**
     * Holds one ReplyTextView per reply in the order added; the child index is the reply position
     * the presenter works with.
     */
    private LinearLayout mReplyList;
    private ShineLayout mFavor;
    private TextView mReply;
    private View mDivider;
    private View mJoke;
    private PhotoLayout mCommentPhoto;
    private TextView mFrom;
    /**
     * The comment body area; a click on it goes to onCommentContent.
     */
    private View mContent;

    public CommentViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        mTime = findView(R.id.time);
        mPhoto = findView(R.id.photo);
        mUsername = findView(R.id.username);
        mColon = findView(R.id.colon);
        mContent = findView(R.id.comment_content);
        mJokeComment = findView(R.id.joke_comment);
        mJokeText = findView(R.id.joke_text);
        mJoke = findView(R.id.joke);

        mMore = findView(R.id.more);
        mReplyList = findView(R.id.list);
        mFavor = findView(R.id.good);
        mReply = findView(R.id.reply);
        mDivider = findView(R.id.divider);

        mCommentPhoto = findView(R.id.comment_photo);

        mFrom = findView(R.id.from);
    }

    @Override
    public void onInitView() {
        mMore.setOnClickListener(this);
        setOnClickListener(mJoke, this);
        mFavor.setOnClickListener(this);
        setOnClickListener(mReply, this);
        mPhoto.setPlayerClickable(false);
        setOnClickListener(mContent,this);

        // The valid flag is ignored, so every image tap reaches onCommentPhotoClick.
        mCommentPhoto.setOnImageClickListener(new PhotoLayout.OnImageClickListener() {
            @Override
            public void onImageClick(boolean valid) {
                getPresenter().onCommentPhotoClick();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.good:
                getPresenter().onFavorClick();
                break;
            case R.id.content:
                // A view with id content is looked up among mReplyList's direct children;
                // indexOfChild returns -1 when it is not one, and that -1 is passed on unchanged.
                int index = mReplyList.indexOfChild(v);
                getPresenter().onReplyContentClick(index);
                break;
            case R.id.more:
                getPresenter().onMoreReplyClick();
                break;
            case R.id.reply:
                getPresenter().onReplyClick();
                break;
            case R.id.joke:
                getPresenter().onJokeClick();
                break;
            case R.id.comment_content:
                getPresenter().onCommentContent();
                break;
        }
    }

    @Override
    protected void onRecycled() {
        mPhoto.recycle();
        mCommentPhoto.recycle();
    }

    @Override
    public void setPhotoVisible(boolean groupVisible) {
        mPhoto.setVisibility(groupVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showJokeText(String jokeText) {
        mJokeText.setText(jokeText);
    }

    @Override
    public void showUsername(boolean visible, String username) {
        // The colon is shown and hidden together with the name; the text is set even when both are
        // hidden.
        mColon.setVisibility(visible ? View.VISIBLE : View.GONE);
        mUsername.setVisibility(visible ? View.VISIBLE : View.GONE);
        mUsername.setText(username);
    }

    @Override
    public void showJokeComment(boolean visible, String jokeComment) {
        mJokeComment.setVisibility(visible ? View.VISIBLE : View.GONE);
        mJokeComment.setText(jokeComment);
    }

    @Override
    public void removeReplyList() {
        mReplyList.removeAllViews();
    }

    @Override
    public void addReply(Reply reply) {
        // Reply text and any image or emoji span come from static helpers on the joke comment
        // CommentViewHolder. The span is appended after the text only when the reply has one.
        SpannableString replyContent = com.m4399.biule.module.joke.comment.CommentViewHolder.getReplyContent(reply, getStarter());
        ReplyTextView textView = (ReplyTextView) Biule.inflate(R.layout.app_view_joke_comment_reply);
        textView.setText(replyContent);
        if (reply.hasImageOrEmoji()) {
            SpannableString replyPhoto = com.m4399.biule.module.joke.comment.CommentViewHolder.getPhotoString(getStarter(), reply.getEmojiId(), reply.getImage(), 3, reply.getReplyId());
            textView.append(replyPhoto);
        }
        // The Reply is stored as the view's tag, and clicks pass through ThrottledClickListener
        // before reaching onClick. The view is appended last, so positions match the model only if
        // replies are added in model order.
        textView.setOnClickListener(ThrottledClickListener.create(this));
        textView.setTag(reply);
        mReplyList.addView(textView);
    }

    @Override
    public void removeReply(int position) {
        // position must match the model index, so the view list and CommentItem's replies stay
        // aligned.
        mReplyList.removeViewAt(position);
    }

    @Override
    public void setReplyListVisible(boolean visible) {
        mReplyList.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setMoreReplyExtensible(boolean more) {
        mMore.setExtensible(more);
    }

    @Override
    public void setMoreReplyClickable(boolean clickable) {
        mMore.setClickable(clickable);
    }

    @Override
    public void moreReplyLoading() {
        mMore.loading();
    }

    @Override
    public void bindMoreReplyVisible(boolean visible) {
        mMore.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void bindFavor(boolean liked, int likes) {
        mFavor.setChecked(liked);
        // The like count is shown as a plain number, and the text color switches between the two
        // resource colors depending on liked.
        mFavor.setText(likes + "");
        int resId = liked ? R.color.huang_FFC832 : R.color.hui_999999;
        int color = Biule.getColorResource(resId);
        mFavor.setTextColor(color);
    }

    @Override
    public void showPhoto(@NonNull Photo photo, boolean original) {
        // The joke photo's image click is turned off after loading, so taps on the joke area reach
        // onJokeClick through mJoke's listener.
        mPhoto.setRequestMiddle(true);
        mPhoto.load(photo, original);
        mPhoto.setImageClickable(false);
    }

    @Override
    public void showDeleteReplyConfirmDialog(int position) {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getPresenter().onDeleteReplyConfirmClick();
            }
        };
        // The confirm listener calls onDeleteReplyConfirmClick with no position, so the presenter
        // must already know which reply is meant.
        Biule.showDeleteConfirmDialog(getContext(), position, listener);
    }

    @Override
    public void deleteReply(int position) {
        ReplyDeleteFragment fragment = ReplyDeleteFragment.newInstance(position);
        // Creates a ReplyDeleteFragment for the position and posts it on the main bus wrapped in
        // an ImageViewer with its tag; showing it is left to whoever handles that event.
        Buses.postToMainBus(new ImageViewer(fragment, "fragment_joke_comment_reply_delete"));
    }

    @Override
    public void setReplyVisible(boolean visible) {
        mReply.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The divider is tied to the reply button, so both appear and disappear together.
        mDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setFavorVisible(boolean visible) {
        mFavor.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setCommentPhotoVisible(boolean visible) {
        mCommentPhoto.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showCommentPhoto(boolean large, @NonNull Photo photo) {
        // The cast assumes mCommentPhoto sits directly in a LinearLayout. A large photo gets a
        // fixed 110dp square (for example, 330px at density 3); any other photo gets wrap_content
        // width and a fixed height of 130dp. Layout params are reassigned only when they differ,
        // which avoids extra layout passes when a recycled row is bound again with the same size.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mCommentPhoto.getLayoutParams();
        if (large) {
            int length = DensityUtils.dpToPx(getContext(), 110.0F);
            if (params.height != length || params.width != length) {
                params.width = length;
                params.height = length;
                mCommentPhoto.setLayoutParams(params);
            }
        } else {
            int maxHeight = DensityUtils.dpToPx(getContext(), 130.0F);
            if (params.height != maxHeight || params.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = maxHeight;
                mCommentPhoto.setLayoutParams(params);
            }
        }
        mCommentPhoto.setRequestMiddle(true);
        mCommentPhoto.load(photo, false);
    }

    @Override
    public void setFromEmotionPackVisible(boolean visible) {
        mFrom.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void addReplyList(List<Reply> replyList) {
        // Appends to the reply views already present and does not clear them; call removeReplyList
        // first when binding a row again.
        for (Reply reply :replyList) {
            addReply(reply);
        }
    }

    @Override
    public void showTime(String time) {
        mTime.setText(time);
    }


}
