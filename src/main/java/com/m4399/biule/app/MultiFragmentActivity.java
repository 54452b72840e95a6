package com.m4399.biule.app;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

/**
 * 含有多个 fragment 的 activity。
 * <p>
 * 布局由子类通过 initLayoutId 指定；首次创建时，子类在 onCreateFragment 中把各个 fragment 加入给出的
 * 事务，并自行提交。
 */
public abstract class MultiFragmentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation. After recreation the fragment manager restores the fragments
        // under their tags, and adding them again would give duplicates.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            onCreateFragment(transaction);
        }
    }

    /**
     * 把 fragment 加入事务并提交。
     */
    public abstract void onCreateFragment(FragmentTransaction transaction);
}
