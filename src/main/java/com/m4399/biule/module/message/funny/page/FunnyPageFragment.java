/*
 * Shows the received funny or doutu list, registering a divider delegate and a row delegate whose
 * scene depends on the type argument. newInstance stores the type as an argument and onInit reads
 * it back. onRegisterViewDelegate reads mType, so onInit has to have run first, otherwise the null
 * type falls to scene 30.
 */
package com.m4399.biule.module.message.funny.page;

import android.os.Bundle;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.RecyclerFragment;
import com.m4399.biule.module.base.recycler.divider.DividerItemType;

/**
 * 收到的好笑/斗图
 */

public class FunnyPageFragment extends RecyclerFragment<FunnyPageViewInterface, FunnyPagePresenter>
        implements FunnyPageViewInterface {
    /**
     * Argument key under which newInstance stores the type that both this fragment and the
     * presenter read.
     */
    public static final String EXTRA_FUNNY_TYPE = "com.m4399.biule.extra.FUNNY_TYPE";
    public static final String TYPE_JOKE_FUNNY = "joke.funny";
    public static final String TYPE_DOUTU_FUNNY = "doutu_funny";

    private String mType;

    public FunnyPageFragment() {
        initName("page.message.funny");
        initLayoutId(R.layout.app_fragment_recycler);
        initTitleResource(R.string.received_funny);
    }

    @Override
    public void onInit(Bundle extras, Bundle savedInstanceState) {
        super.onInit(extras, savedInstanceState);

        mType = extras.getString(EXTRA_FUNNY_TYPE);
    }

    @Override
    protected void onRegisterViewDelegate() {
        registerViewDelegate(new DividerItemType(R.id.divider));
        // 场景值：23 为收到的好笑，30 为收到的斗图
        if (TYPE_JOKE_FUNNY.equals(mType)) {
            registerViewDelegate(new FunnyPageDelegate(R.id.funny, 23));
        } else {
            registerViewDelegate(new FunnyPageDelegate(R.id.funny, 30));
        }
    }

    public static FunnyPageFragment newInstance(String type) {
        final FunnyPageFragment funnyPageFragment = new FunnyPageFragment();
        funnyPageFragment.setArgument(EXTRA_FUNNY_TYPE, type);
        return funnyPageFragment;
    }
}
