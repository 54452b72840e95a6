package com.m4399.biule.module.message.comment;

import com.m4399.biule.module.base.recycler.RecyclerViewInterface;

/**
 * Received-comment list view; adds nothing to the recycler view contract.
 */
public interface CommentViewInterface extends RecyclerViewInterface {
}
