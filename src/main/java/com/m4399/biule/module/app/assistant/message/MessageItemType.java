/*
 * Adapter delegate that links MessageItem rows to their layout, view holder and presenter. Items
 * whose class is MessageItem are routed here, the app_item_assistant_message layout is wrapped in
 * a MessageViewHolder, and each onCreatePresenter call returns a fresh MessageItemPresenter. The
 * fragment registers it under the R.id.message view type.
 */
package com.m4399.biule.module.app.assistant.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.ItemPresenterInterface;
import com.m4399.biule.module.base.recycler.PresenterDelegate;

public class MessageItemType extends PresenterDelegate {
    public MessageItemType(int viewTypeId) {
        super(viewTypeId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_assistant_message;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View view) {
        return new MessageViewHolder(view);
    }

    @Override
    protected Class<? extends AdapterItem> getItemClass() {
        return MessageItem.class;
    }

    /**
     * Public typed factory, so callers get a MessageItemPresentable, while the override below only
     * promises the base interface.
     */
    public MessageItemPresentable createPresenter(int viewTypeId) {
        return new MessageItemPresenter();
    }

    @Override
    public ItemPresenterInterface onCreatePresenter(int viewTypeId) {
        return createPresenter(viewTypeId);
    }
}
