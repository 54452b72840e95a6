/*
 * Binds a TextItem's text into the R.id.title TextView; the subtitle is never read.
 */
package com.m4399.biule.module.base.recycler.text;

import android.view.View;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.BaseViewHolder;

public class TextViewHolder extends BaseViewHolder<TextItem> {
    private TextView mTitle;

    public TextViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        mTitle = (TextView) findView(R.id.title);
    }

    @Override
    public void onInitView() {

    }

    @Override
    public void onBind(TextItem textItem) {
        mTitle.setText(textItem.getText());
    }
}
