/*
 * Welcome view type shared by fragment and presenter; adds no methods.
 */
package com.m4399.biule.module.app.welcome;

import com.m4399.biule.module.base.recycler.RecyclerViewInterface;

public interface WelcomeViewInterface extends RecyclerViewInterface {
}
