/*
 * Row view for one comment. onBind copies the ids, avatar URL, like count and like flag from the
 * model into fields, and the click handlers work from those fields rather than from the model. A
 * tap on the avatar or nickname posts a route to the writer's home. A tap on the like icon flips
 * the like state in place and posts a like or dislike request, and a tap on the text opens an
 * action dialog. Every listener is wrapped with OnSingleClickListener.
 */
package com.m4399.biule.module.joke.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.m4399.biule.R;
import com.m4399.biule.app.AccountManager;
import com.m4399.biule.app.BaseHolder;
import com.m4399.biule.app.Biule;
import com.m4399.biule.app.BusManager;
import com.m4399.biule.module.base.DialogEvent;
import com.m4399.biule.route.RouteEvent;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.widget.OnSingleClickListener;

public class CommentHolder extends BaseHolder<CommentModel> implements View.OnClickListener {
    private ImageView mUserPhoto;
    private TextView mNickname;
    private TextView mContent;
    private TextView mTime;
    private ImageView mFavorIcon;
    private TextView mFavorCountText;

    /**
     * Filled in onBind; the like toggle changes mFavor and mFavorCount in the holder only, and the
     * next onBind resets them from the model.
     */
    private int mCommentId;
    private int mUserId;
    private String mUserPhotoUrl;
    private int mFavorCount;
    private boolean mFavor;

    public CommentHolder(View rootView) {
        super(rootView);
    }

    @Override
    public void onFindView() {
        mUserPhoto = (ImageView) findView(R.id.avatar);
        mNickname = (TextView) findView(R.id.username);
        mContent = (TextView) findView(R.id.joke_comment);
        mTime = (TextView) findView(R.id.time);
        mFavorIcon = (ImageView) findView(R.id.good);
        mFavorCountText = (TextView) findView(R.id.count);
    }

    @Override
    public void onInitView() {
        mUserPhoto.setOnClickListener(OnSingleClickListener.wrap(this));
        mNickname.setOnClickListener(OnSingleClickListener.wrap(this));
        mFavorIcon.setOnClickListener(OnSingleClickListener.wrap(this));
        mContent.setOnClickListener(OnSingleClickListener.wrap(this));
    }

    @Override
    public void onBind(CommentModel comment) {
        mCommentId = comment.getCommentId();
        mUserId = comment.getUserId();
        mUserPhotoUrl = comment.getAvatar();
        mFavorCount = comment.getFavorCount();
        mFavor = comment.isFavor();

        // Falls back to the default avatar drawable when the image cannot be loaded.
        Glide.with(getContext())
                .load(mUserPhotoUrl)
                .error(R.drawable.m4399_icon_avatar)
                .into(mUserPhoto);

        mNickname.setText(comment.getUsername());
        mContent.setText(comment.getContent());
        mTime.setText(comment.getTime());
        // A liked comment shows the unfavor selector and a yellow count, and an unliked one shows
        // the favor selector and a grey count, matching what the click handler switches to.
        mFavorIcon.setImageResource(mFavor ? R.drawable.m4399_selector_unfavor : R.drawable.m4399_selector_favor);
        mFavorCountText.setText(mFavorCount + "");

        int colorResource = Biule.getColorResource(mFavor ? R.color.huang_ffc832 : R.color.hui_999999);
        mFavorCountText.setTextColor(colorResource);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avatar:
            case R.id.username:
                UmengAnalytics.onEvent("action_joke_comment_avatar");

                // Opens the writer's home page by user id; the route is delivered through the main
                // bus.
                RouteEvent event = RouteEvent.forHome(mUserId);
                BusManager.getMainBus().post(event);
                break;
            case R.id.good:
                // Every visual update below reads the state from before the tap. For example,
                // mFavor false with 3 likes switches to the unfavor icon, yellow text and 4, then
                // posts CommentLikeApi.
                UmengAnalytics.onEvent(mFavor ? "action_joke_comment_dislike" : "action_joke_comment_like");
                mFavorIcon.setImageResource(mFavor ? R.drawable.m4399_selector_favor : R.drawable.m4399_selector_unfavor);
                int color = Biule.getColorResource(mFavor ? R.color.hui_999999 : R.color.huang_ffc832);
                mFavorCount = mFavor ? --mFavorCount : ++mFavorCount;
                mFavorCountText.setTextColor(color);
                mFavorCountText.setText(mFavorCount + "");

                // The current adapter position travels with the request and can be read back
                // through getPosition.
                int position = getAdapterPosition();
                CommentActionApi api = !mFavor ? new CommentLikeApi(mCommentId, position)
                        : new CommentDislikeApi(mCommentId, position);
                BusManager.postMain(api);
                // Flipped only after the request has been chosen, because that choice reads the
                // old state; flipping earlier would send the opposite request.
                mFavor = !mFavor;
                break;
            case R.id.joke_comment:
                // The fragment compares the writer's user id with the logged-in user to decide
                // whether delete is offered.
                CommentActionFragment fragment = CommentActionFragment.newInstance(
                        mUserId,
                        mCommentId,
                        getAdapterPosition(), mContent.getText().toString());

                // Posting the fragment inside a DialogEvent named fragment_joke_comment_action
                // hands its display to whoever receives the event on the main bus.
                DialogEvent dialogEvent = new DialogEvent(fragment, "fragment_joke_comment_action");
                BusManager.postMain(dialogEvent);
                break;
        }
    }
}
