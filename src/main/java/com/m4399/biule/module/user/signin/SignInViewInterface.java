/*
 * Marker view contract for the sign-in page that adds nothing to RecyclerViewInterface.
 */
package com.m4399.biule.module.user.signin;

import com.m4399.biule.module.base.recycler.RecyclerViewInterface;

public interface SignInViewInterface extends RecyclerViewInterface {
}
