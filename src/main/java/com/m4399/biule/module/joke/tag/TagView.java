/*
 * A tag chip with a name and a delete icon, inflated by the static factories from one of two
 * layouts. Tapping the delete icon finds the chip's index in its parent and posts a TagDeleteEvent
 * with it on the main bus, so the listener removes by position. newInstance keeps the delete icon
 * and makes the chip not clickable; forUnCheck and forDisplay hide the icon and make it clickable.
 */
package com.m4399.biule.module.joke.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.BaseRelativeLayout;
import com.m4399.biule.event.Buses;
import com.m4399.biule.module.base.ThrottledClickListener;
import com.m4399.biule.util.ViewUtils;

public class TagView extends BaseRelativeLayout implements View.OnClickListener {
    private TextView mName;
    private ImageView mDelete;

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.delete:
                // The index is looked up at click time instead of stored, so it stays right after
                // earlier siblings are removed.
                int position = ViewUtils.indexOf(getParent(), this);
                Buses.postToMainBus(new TagDeleteEvent(position));
                break;
        }
    }

    @Override
    public void onFindView() {
        mName = findView(R.id.name);
        mDelete = findView(R.id.delete);
    }

    @Override
    public void onInitView() {
        mDelete.setOnClickListener(ThrottledClickListener.create((View.OnClickListener) this));
    }

    /**
     * Setters return this so the factories can chain them, as forDisplay does.
     */
    public TagView setName(CharSequence text) {
        mName.setText(text);
        return this;
    }

    public TagView setName(int res) {
        mName.setText(res);
        return this;
    }

    public TagView hideDeleteIcon() {
        mDelete.setVisibility(GONE);
        return this;
    }

    public static TagView newInstance(Context context, CharSequence name) {
        // Inflating with a null parent leaves layout params unset until the chip is added to a
        // container, and the cast needs the layout root to be a TagView.
        TagView tagView = (TagView) LayoutInflater.from(context).inflate(R.layout.app_view_tag, null);
        tagView.setName(name);
        tagView.setClickable(false);
        return tagView;
    }

    public static TagView forUnCheck(Context context, CharSequence name) {
        TagView tagView = (TagView) LayoutInflater.from(context).inflate(R.layout.app_view_tag_uncheck, null);
        tagView.setName(name);
        tagView.hideDeleteIcon();
        tagView.setClickable(true);
        return tagView;
    }

    public static TagView forDisplay(Context context, CharSequence name) {
        // Same layout as newInstance through View.inflate, but with the delete icon hidden and the
        // chip clickable.
        TagView displayTag = (TagView) View.inflate(context, R.layout.app_view_tag, null);
        displayTag.setName(name).hideDeleteIcon();
        displayTag.setClickable(true);
        return displayTag;
    }
}
