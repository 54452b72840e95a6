/*
 * Binds a ContentMessage into the standard chat item. initViews looks up the photo, title, content
 * and sender views, and onBind casts the message to T and fills them. The title and sender are
 * formatted through string templates. The photo is loaded with Glide, or the launcher icon is
 * shown when there is no image URL.
 */
package com.m4399.biule.thirdparty.openim.message.content;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.network.ApiEnvironment;
import com.m4399.biule.thirdparty.openim.message.Message;
import com.m4399.biule.thirdparty.openim.message.MessageViewHolderBase;

/**
 * 带有标题，内容的消息的Holder基类
 */
public class ContentViewHolder<T extends ContentMessage> extends MessageViewHolderBase {
    private ImageView photoView;
    private TextView titleView;
    private TextView contentView;
    private TextView fromView;

    public ContentViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void initViews() {
        photoView = (ImageView) findView(R.id.photo);
        titleView = (TextView) findView(R.id.title);
        contentView = (TextView) findView(R.id.content);
        fromView = (TextView) findView(R.id.from);
    }

    protected void bind(T message) {
        // The title and sender are placed into string resource templates rather than shown raw.
        titleView.setText(Biule.getStringResource(R.string.title_colon_template, message.getTitle()));
        contentView.setText(message.getBody());
        fromView.setText(Biule.getStringResource(R.string.from_user_template, message.getFrom()));
        String imageUrl = message.getImageUrl();
        // An empty or null URL shows the launcher icon, which also keeps isServerImage from
        // running on a null URL.
        if (TextUtils.isEmpty(imageUrl)) {
            showDefaultPhoto();
        } else {
            if (!message.isServerImage()) {// 不是服务端的地址请求自定义的
                imageUrl = message.getImageUrl();
            } else {// 是服务端的地址要加一个 ~350x350 后缀
                imageUrl = ApiEnvironment.appendSuffixWith(
                        message.getImageUrl(), "~350x350", false);
            }
            // Target.SIZE_ORIGINAL loads the image at its own pixel size, and
            // DiskCacheStrategy.SOURCE caches the downloaded original.
            Glide.with(getContext()).load(imageUrl).placeholder(R.color.placeholder)
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(photoView);
        }

    }

    private void showDefaultPhoto() {
        Glide.with(getContext()).load(R.drawable.app_icon_launcher).diskCacheStrategy(DiskCacheStrategy.NONE).into(photoView);
    }

    @Override
    protected void onBind(Message message) {
        // This is an unchecked cast, so the presenter that creates this holder must pass only
        // messages of type T, or bind throws ClassCastException.
        bind((T) message);
    }
}
