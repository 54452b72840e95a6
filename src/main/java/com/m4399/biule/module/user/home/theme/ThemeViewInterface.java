/*
 * Extends the recycler view contract with a call that shows the total text.
 */
package com.m4399.biule.module.user.home.theme;

import com.m4399.biule.module.base.recycler.RecyclerViewInterface;

interface ThemeViewInterface extends RecyclerViewInterface {
    void showTotal(String total);
}
