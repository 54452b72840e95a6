/*
 * Declares the view side of the search result screen, which needs nothing beyond the generic
 * recycler view interface.
 */
package com.m4399.biule.module.app.search.result;

import com.m4399.biule.module.base.recycler.RecyclerViewInterface;

public interface SearchResultContract {
    interface View extends RecyclerViewInterface {
    }
}
