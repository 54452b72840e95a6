/*
 * An empty view contract for the verified-users page; it adds nothing to RecyclerViewInterface.
 */
package com.m4399.biule.module.user.verify;

import com.m4399.biule.module.base.recycler.RecyclerViewInterface;

public interface VerifiedViewInterface extends RecyclerViewInterface {
}
