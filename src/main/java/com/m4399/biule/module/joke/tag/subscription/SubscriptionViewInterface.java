/*
 * View contract for the subscription list, adding nothing to RecyclerViewInterface.
 */
package com.m4399.biule.module.joke.tag.subscription;

import com.m4399.biule.module.base.recycler.RecyclerViewInterface;

public interface SubscriptionViewInterface extends RecyclerViewInterface {
}
