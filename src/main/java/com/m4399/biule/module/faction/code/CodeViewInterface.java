/*
 * View contract for the code screen; it adds nothing to RecyclerViewInterface.
 */
package com.m4399.biule.module.faction.code;

import com.m4399.biule.module.base.recycler.RecyclerViewInterface;

public interface CodeViewInterface extends RecyclerViewInterface {
}
