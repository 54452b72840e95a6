/*
 * Holds the mutable state of the load-more footer: whether a load is running and the tip to show
 * otherwise. isMore returns true to mark the model as this footer.
 */
package com.m4399.biule.module.base.recycler.more;

import android.support.annotation.StringRes;

import com.m4399.biule.app.Biule;
import com.m4399.biule.app.SceneModel;

/**
 * 记录加载更多状态数据
 */

public class MoreEntry extends SceneModel {

    private boolean loading;
    private String tip;

    @Override
    public boolean isMore() {
        return true;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    /**
     * Resolves the string resource with its format arguments at call time, so the stored tip does
     * not follow later locale changes.
     */
    public void setTipFromResource(@StringRes int resId, Object... args) {
        this.tip = Biule.getStringResource(resId, args);
    }
}
