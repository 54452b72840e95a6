/*
 * View contract for the visitor list; it adds nothing to the recycler view contract.
 */
package com.m4399.biule.module.user.home.visitor.unfavor;

import com.m4399.biule.module.base.recycler.RecyclerViewInterface;

public interface UnfavorViewInterface extends RecyclerViewInterface {
}
