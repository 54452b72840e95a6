/*
 * Shows the empty state of a tag detail list. Binding formats the no_tag_detail string with the
 * empty item's text, and tapping the go button posts a JokePostDismissedEvent to the main bus
 * through a throttled click listener.
 */
package com.m4399.biule.module.joke.tag;

import android.view.View;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.event.Buses;
import com.m4399.biule.module.base.ThrottledClickListener;
import com.m4399.biule.module.base.recycler.BaseViewHolder;
import com.m4399.biule.module.base.recycler.empty.EmptyItem;
import com.m4399.biule.module.joke.post.JokePostDismissedEvent;

public class TagEmptyViewHolder extends BaseViewHolder<SceneModel> implements View.OnClickListener {
    private TextView mGo;
    private TextView mContent;

    public TagEmptyViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        mGo = findView(R.id.go);
        mContent = findView(R.id.content);
    }

    @Override
    public void onInitView() {
        // The click goes through ThrottledClickListener rather than straight to this holder.
        mGo.setOnClickListener(ThrottledClickListener.create(this));
    }

    @Override
    public void onBind(SceneModel data) {
        // The null check lets a layout without the content view bind without error; the bound data
        // must be an EmptyItem or the cast throws.
        if (mContent != null) {
            mContent.setText(Biule.getStringResource(R.string.no_tag_detail, ((EmptyItem) data).getText()));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.go:
                Buses.postToMainBus(new JokePostDismissedEvent());
                break;
        }
    }

}
