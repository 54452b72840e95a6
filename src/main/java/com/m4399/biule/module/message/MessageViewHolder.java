/*
 * Renders one notification row and forwards avatar and nickname taps to its presenter. View
 * references are looked up in onFindView, and onInitView then attaches listeners to them, so the
 * lookup must come first. The presenter drives the show and bind methods, and resource names
 * carried in the data are turned into string and drawable ids through Biule.
 */
package com.m4399.biule.module.message;

import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.ThrottledClickListener;
import com.m4399.biule.module.base.recycler.PresenterViewHolder;
import com.m4399.biule.module.base.time.TimeRange;
import com.m4399.biule.util.ImageLoader;
import com.m4399.biule.util.TimeFormatter;
import com.m4399.biule.util.ViewUtils;

public class MessageViewHolder extends PresenterViewHolder<MessageItemContract.View, MessageItemContract.Presenter, MessageItem>
        implements View.OnClickListener, MessageItemContract.View {

    private ImageView mAvatar;
    private TextView mNickname;
    private ImageView mVerify;
    private TextView mSubtitle;
    private TextView mContentText;
    private TextView mTime;
    private TextView mTargetText;
    private ImageView mTargetImage;
    private ImageView mContentImage;

    public MessageViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        super.onFindView();

        mAvatar = findView(R.id.avatar);
        mNickname = findView(R.id.username);
        mVerify = findView(R.id.verify);
        mSubtitle = findView(R.id.subtitle);
        mContentText = findView(R.id.content_text);
        mTime = findView(R.id.time);
        mTargetText = findView(R.id.target_text);
        mTargetImage = findView(R.id.target_image);
    }

    @Override
    public void onInitView() {
        super.onInitView();

        // Each listener is wrapped by ThrottledClickListener, and both lead back to onClick, which
        // tells the two views apart by id.
        mAvatar.setOnClickListener(ThrottledClickListener.create(this));
        mNickname.setOnClickListener(ThrottledClickListener.create(this));
    }

    @Override
    public void bindNickname(String nickname) {
        mNickname.setText(nickname);
    }

    @Override
    public void bindNicknameColor(@ColorInt int rid) {
        mNickname.setTextColor(rid);
    }

    @Override
    public void bindAvatar(String url) {
        ImageLoader.load(getContext(), mAvatar, url);
    }

    @Override
    public void bindVerify(boolean verify, @DrawableRes int icon) {
        // The icon is set even when the view is hidden, so it always holds the latest icon,
        // whichever way verify goes.
        mVerify.setVisibility(verify ? View.VISIBLE : View.GONE);
        mVerify.setImageResource(icon);
    }

    @Override
    public void showSubtitle(String subtitle) {
        // The subtitle arrives as a resource name and is resolved to a string id before it is
        // displayed.
        mSubtitle.setText(Biule.getStringIdentifier(subtitle));
    }

    @Override
    public void showTime(TimeRange timeRange) {
        mTime.setText(TimeFormatter.formatRelativeRange(timeRange));
    }

    @Override
    public void showTargetImage(String image) {
        ImageLoader.display(getContext(), mTargetImage, image);
    }

    @Override
    public void showContentText(String text, String drawableName) {
        mContentText.setText(text);
        // drawableName is resolved to a drawable id, which is then attached to the content text
        // view.
        ViewUtils.setDrawable(mContentText, Biule.getDrawableIdentifier(drawableName));
    }

    @Override
    protected void onRecycled() {
        // Clears the target image when the holder is recycled, before it is bound to another row.
        ImageLoader.clear(mTargetImage);
    }

    @Override
    public void onClick(android.view.View v) {
        // Only the avatar and username ids are handled; a click on any other view is ignored.
        switch (v.getId()) {
            case R.id.avatar:
                getPresenter().onAvatarClick();
                break;
            case R.id.username:
                getPresenter().onNicknameClick();
                break;
            default:
                break;
        }
    }
}
