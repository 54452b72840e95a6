/*
 * Category view contract; it adds nothing to RecyclerViewInterface.
 */
package com.m4399.biule.module.joke.category;

import com.m4399.biule.module.base.recycler.RecyclerViewInterface;

public interface CategoryViewInterface extends RecyclerViewInterface {
}
