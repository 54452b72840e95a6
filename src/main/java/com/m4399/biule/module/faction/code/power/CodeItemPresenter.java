/*
 * Presenter for the code row. Binding pushes the item's code into the view, and a gain click logs
 * an analytics event before asking the view to copy the code.
 */
package com.m4399.biule.module.faction.code.power;

import com.m4399.biule.module.base.recycler.ItemPresenter;
import com.m4399.biule.module.faction.code.CodeInfo;
import com.m4399.biule.thirdparty.UmengAnalytics;

/**
 * 获取增加战力的码
 */
public class CodeItemPresenter extends ItemPresenter<CodeItemContract.View, CodeInfo> implements CodeItemContract.Presenter {
    @Override
    protected void onBindItem(CodeItemContract.View view, CodeInfo item) {
        getView().showCode(item.getCode());
    }

    @Override
    public void onGainClick() {
        UmengAnalytics.onEvent("action_faction_code_copy");
        getView().copyCode();
    }
}
