/*
 * View side of one assistant message row. It renders text with a colored bracketed title, loads
 * the image with Glide, and shows or hides the text, image and "go" parts as the presenter asks.
 * It also runs the APK install flow. showInstallDialog uses this holder as both the button
 * listener and the show listener. A positive click goes back to the presenter, which calls
 * installApk with the target URL, and installApk starts a VIEW intent for it. onRecycled releases
 * the image so a reused holder does not show a stale picture.
 */
package com.m4399.biule.module.app.assistant.message;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.image.FixedPixelImageView;
import com.m4399.biule.module.base.recycler.PresenterViewHolder;
import com.m4399.biule.network.ApiEnvironment;

/**
 * 消息 View Holder。
 */
public class MessageViewHolder
        extends PresenterViewHolder<MessageItemView, MessageItemPresentable, MessageItem>
        implements DialogInterface.OnClickListener, DialogInterface.OnShowListener, MessageItemView {
    private FixedPixelImageView mImage;
    private TextView mText;
    private TextView mGo;
    private View mDivider;

    public MessageViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        mImage = findView(R.id.image);
        mText = findView(R.id.text);
        mDivider = findView(R.id.divider);
        mGo = findView(R.id.go);
    }

    @Override
    public void bindText(String text) {
        // Colors the prefix up to and including the last "】". For "【Notice】body" the bracket sits
        // at index 7, so the span covers 0 to 8 and leaves "body" in the default color. Text with
        // no "】" is set unchanged.
        final int separatorIndex = text.lastIndexOf("】");
        if (separatorIndex == -1) {
            mText.setText(text);
        } else {
            final SpannableString spannableString = new SpannableString(text);
            final int color = Biule.getColorResource(R.color.font);
            final ForegroundColorSpan titleColorSpan = new ForegroundColorSpan(color);
            spannableString.setSpan(titleColorSpan, 0, separatorIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mText.setText(spannableString);
        }
    }

    @Override
    public void bindPhoto(String photoName, String photoSuffix, boolean isGif) {
        // Loads at the original size with the source cached on disk only and the memory cache
        // skipped, so each bind reads from disk or network rather than from a memory copy.
        Glide.with(getContext()).load(ApiEnvironment.buildImageUrl(photoName, photoSuffix, isGif))
                .dontAnimate()
                .placeholder(R.color.placeholder)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .skipMemoryCache(true)
                .into(mImage);
    }

    @Override
    public void bindTextVisible(boolean visible) {
        mText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void bindPhotoVisible(boolean visible) {
        mImage.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void bindGoVisible(boolean visible) {
        // The row is clickable only when there is a target URL, which matches the presenter's
        // early return for rows with nothing to open.
        itemView.setClickable(visible);
        mDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
        mGo.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onRecycled() {
        // Cancels any pending Glide load first and then clears the drawable, so a late result
        // cannot land in a view that was reused for another row.
        Glide.clear(mImage);
        mImage.setImageDrawable(null);
    }

    @Override
    public void showInstallDialog(boolean wifi) {
        // On Wi-Fi the confirm text is install_apk_confirm, and off Wi-Fi it is
        // install_apk_confirm_non_wifi.
        final int installDialogMessageId = wifi ? R.string.install_apk_confirm : R.string.install_apk_confirm_non_wifi;
        final AlertDialog dialog = new AlertDialog.Builder(getContext(), R.style.AlertDialog)
                .setTitle(R.string.warm_prompt)
                .setMessage(installDialogMessageId)
                .setPositiveButton(R.string.install, this)
                .setNegativeButton(R.string.cancel, this)
                .create();
        // The negative button is restyled in onShow because AlertDialog creates its buttons only
        // when the dialog is shown, so it cannot be restyled right after create().
        dialog.setOnShowListener(this);
        dialog.show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cancel also reaches this listener, but only the positive button starts an install, and
        // the dialog closes itself on either button.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            getPresenter().onInstallClick();
        }
    }

    @Override
    public void installApk(String url) {
        final Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK lets the VIEW intent start even when the context used is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent, null);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Gives the cancel button the app's font color to set it apart from the default-styled
        // install button.
        final int color = Biule.getColorResource(R.color.font);
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(color);
    }
}
