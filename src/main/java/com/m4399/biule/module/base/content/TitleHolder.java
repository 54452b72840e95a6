/*
 * Binds a StringModel to a list row by showing its value in the row's title TextView.
 */
package com.m4399.biule.module.base.content;

import android.view.View;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.BaseHolder;

public class TitleHolder extends BaseHolder<StringModel> {
    private TextView mTitle;

    public TitleHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        // onBind relies on this lookup having run first, since mTitle stays null until then.
        mTitle = (TextView) findView(R.id.title);
    }

    @Override
    public void onInitView() {
    }

    @Override
    public void onBind(StringModel item) {
        mTitle.setText(item.getValue());
    }
}
