/*
 * Chooses which layout, view holder and presenter render FollowItem rows, based on the delegate's
 * view scene. Scene 29 selects the code-follow variant from the code.follow package, and any other
 * scene selects the acquire variant. getLayoutId, newViewHolder and createPresenter each repeat
 * the same test, so all three agree for a given delegate.
 */
package com.m4399.biule.module.faction.code.acquire.follow;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.ItemPresenterInterface;
import com.m4399.biule.module.base.recycler.PresenterDelegate;

public class FollowViewDelegate extends PresenterDelegate {
    public FollowViewDelegate(int viewScene) {
        super(viewScene);
    }

    public FollowViewDelegate(int viewScene, int scene) {
        super(viewScene, scene);
    }

    @Override
    public ItemPresenterInterface onCreatePresenter(int viewType) {
        return createPresenter(viewType);
    }

    @Override
    public int getLayoutId() {
        // The layout must match the holder chosen below, because each holder looks up its own set
        // of ids, such as gain and time for the acquire holder or exp for the code-follow one.
        if (getViewScene() == 29) {
            return R.layout.app_item_faction_code_follow;
        } else {
            return R.layout.app_item_faction_code_acquire_follow;
        }
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View view) {
        if (getViewScene() == 29) {
            return new com.m4399.biule.module.faction.code.follow.FollowViewHolder(view);
        } else {
            return new FollowViewHolder(view);
        }
    }

    /**
     * viewType is unused; only the view scene decides which presenter is returned.
     */
    public FollowItemPresentable createPresenter(int viewType) {
        if (getViewScene() == 29) {
            return new com.m4399.biule.module.faction.code.follow.CodeFollowPresenter();
        } else {
            return new AcquireFollowPresenter();
        }
    }

    @Override
    public boolean isFor(Object object) {
        // Matches on type alone, so every FollowItem in the list goes to this delegate whatever
        // its scene.
        return object instanceof FollowItem;
    }
}
