package com.m4399.biule.module.user;

/**
 * The item view to display user info.
 */
public interface UserInfoItemView extends UserContract.View {

}
