/*
 * Recycler delegate for TagCellModel items. A flag picks the my-subscription layout or the plain
 * tag-cell layout, views are wrapped in TagCellViewHolder, and each item gets a TagCellPresenter
 * carrying the same flag. On click, that flag selects which analytics event is logged.
 */
package com.m4399.biule.module.joke.tag.cell;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.ItemPresenterInterface;
import com.m4399.biule.module.base.recycler.PresenterDelegate;

public class TagCellAdapterItem extends PresenterDelegate {
    //我的订阅中的标签样式不同
    private boolean mySubscription = false;

    public TagCellAdapterItem(int type) {
        super(type);
    }

    public TagCellAdapterItem(int type, int layoutRes) {
        super(type, layoutRes);
    }

    /**
     * Only this constructor sets the flag; the other two leave it false.
     */
    public TagCellAdapterItem(int type, boolean mySubscription) {
        super(type);
        this.mySubscription = mySubscription;

    }

    @Override
    public int getLayoutId() {
        // With the flag false, the plain tag-cell layout is used.
        return mySubscription ? R.layout.app_item_my_subcripition : R.layout.app_item_joke_tag_cell;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View itemView) {
        return new TagCellViewHolder(itemView);
    }

    @Override
    public ItemPresenterInterface onCreatePresenter(int viewType) {
        return createPresenter(viewType);
    }

    /**
     * The type is ignored; each call makes a new presenter with the flag.
     */
    public TagCellPresenterInterface createPresenter(int type) {
        return new TagCellPresenter(mySubscription);
    }

    @Override
    protected Class<? extends AdapterItem> getItemClass() {
        return TagCellModel.class;
    }
}
