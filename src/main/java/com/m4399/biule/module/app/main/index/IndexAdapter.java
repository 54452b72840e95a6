/*
 * Feeds the swipe card stack on the index screen, turning each model into either a joke card or a
 * swipe guide card.
 */
package com.m4399.biule.module.app.main.index;

import android.content.Context;
import android.view.ViewGroup;

import com.m4399.biule.R;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.module.app.main.guide.SwipeGuideView;
import com.m4399.biule.module.base.ViewAdapter;
import com.m4399.biule.module.base.ViewHolder;
import com.m4399.biule.module.joke.JokeModel;

public class IndexAdapter extends ViewAdapter<SceneModel, ViewHolder<SceneModel>> {
    public IndexAdapter(Context context) {
        super(context);
    }

    /**
     * The layout resource id doubles as the view type. JokeModel items get the joke card layout,
     * and every other item, such as the two swipe guide models, gets the guide layout.
     */
    @Override
    public int getItemViewType(int position) {
        SceneModel model = getItem(position);
        return model instanceof JokeModel ? R.layout.app_item_main_index : R.layout.app_item_main_index_guide;
    }

    @Override
    public int getLayoutIdByType(int viewType) {
        // Because view types are layout ids, the type maps straight back to its layout, and
        // getViewHolder picks JokeItemHolder or SwipeGuideView by the same id.
        return viewType;
    }

    @Override
    public ViewHolder getViewHolder(Context context, ViewGroup parent, int viewType, int position) {
        return viewType == R.layout.app_item_main_index
                ? new JokeItemHolder(context, parent, viewType, position)
                : new SwipeGuideView(context, parent, viewType, position);
    }
}
