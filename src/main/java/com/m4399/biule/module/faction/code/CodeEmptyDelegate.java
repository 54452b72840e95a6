/*
 * Empty-list item type for the code list; the view holder it builds depends on the scene it was
 * given.
 */
package com.m4399.biule.module.faction.code;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.empty.EmptyItemType;
import com.m4399.biule.module.faction.code.acquire.AcquireViewHolder;

public class CodeEmptyDelegate extends EmptyItemType {
    private int scene;
    public CodeEmptyDelegate(int viewType) {
        super(viewType);
    }

    public CodeEmptyDelegate(int viewType,int scene) {
        super(viewType);
        this.scene=scene;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_faction_code_empty;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View view) {
        // The one-argument constructor leaves scene at 0, and Android resource ids are never 0, so
        // that path always builds EmptyViewHolder. Only a scene equal to R.id.verify builds
        // AcquireViewHolder, and it uses the same layout.
        if (scene == R.id.verify){
            return new AcquireViewHolder(view);
        } else {
            return new EmptyViewHolder(view);
        }
    }
}
