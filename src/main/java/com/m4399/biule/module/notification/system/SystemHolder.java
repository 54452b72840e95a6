/*
 * Binds one system notification row. Views are looked up once in onFindView, and the whole row
 * gets a throttled click listener in onInitView. onBind sets the message and time, then shows
 * either the joke photo or the joke text.
 */
package com.m4399.biule.module.notification.system;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.m4399.biule.R;
import com.m4399.biule.app.BaseHolder;
import com.m4399.biule.module.base.ThrottledClickListener;

/**
 * 系统通知.
 */
public class SystemHolder extends BaseHolder<SystemModel> implements View.OnClickListener {
    private TextView mContent;
    private TextView mTime;
    private ImageView mJokePhoto;
    private TextView mJokeText;

    public SystemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        mContent = findView(R.id.content);
        mTime = findView(R.id.time);
        mJokePhoto = findView(R.id.joke_photo);
        mJokeText = findView(R.id.joke_text);
    }

    @Override
    public void onInitView() {
        getView().setOnClickListener(ThrottledClickListener.create(this));
    }

    @Override
    public void onBind(SystemModel model) {
        String content = model.getContent();
        String time = model.getTime();

        mTime.setText(time);
        // The content is empty unless SystemModel saw status 4 and set the illegal-joke tip.
        mContent.setText(content);

        // Both views are reset before one is chosen, since a recycled holder may still show the
        // other view from an earlier item.
        mJokeText.setVisibility(View.GONE);
        mJokePhoto.setVisibility(View.GONE);
        if (model.hasPhoto()) {
            mJokePhoto.setVisibility(View.VISIBLE);
            Glide.with(getContext())
                    .load(model.getJokePhoto())
                    .into(mJokePhoto);
        } else {
            mJokeText.setVisibility(View.VISIBLE);
            mJokeText.setText(model.getJokeText());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
