/*
 * MVP contract for the code row: the view shows and copies a code, and the presenter, bound to a
 * CodeInfo, reacts to the gain button.
 */
package com.m4399.biule.module.faction.code.power;

import com.m4399.biule.module.base.recycler.ItemPresenterInterface;
import com.m4399.biule.module.base.recycler.ItemView;
import com.m4399.biule.module.faction.code.CodeInfo;

/**
 * 获取增加战力的码的 MVP 定义
 */
public interface CodeItemContract {
    interface View extends ItemView {
        void showCode(String code);

        void copyCode();
    }

    interface Presenter extends ItemPresenterInterface<View, CodeInfo> {
        void onGainClick();
    }
}
