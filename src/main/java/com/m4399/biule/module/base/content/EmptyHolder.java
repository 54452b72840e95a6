/*
 * Binds a list row that shows an empty-list message: it finds the content text view and sets it to
 * the model's string resource.
 */
package com.m4399.biule.module.base.content;

import android.view.View;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.BaseHolder;
import com.m4399.biule.app.BaseModel;

public class EmptyHolder extends BaseHolder<BaseModel> {
    private TextView mContent;

    public EmptyHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        mContent = (TextView) findView(R.id.content);
    }

    @Override
    public void onInitView() {
        // do nothing
    }

    @Override
    public void onBind(BaseModel item) {
        int emptyId = item.getEmptyId();
        // An id of 0 means the model named no message, so the generic list-empty tip is shown
        // instead.
        if (emptyId == 0)
            emptyId = R.string.list_empty_tip;
        mContent.setText(emptyId);
    }
}
