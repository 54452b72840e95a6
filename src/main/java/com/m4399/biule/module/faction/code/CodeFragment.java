/*
 * List screen for the user's codes, built on RecyclerFragment, with CodePresenter supplying the
 * items. It reads the launch scene in onInit. It then registers one view delegate for each item
 * type the presenter can emit: head, follow, empty, update, code and column.
 */
package com.m4399.biule.module.faction.code;

import android.os.Bundle;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.RecyclerFragment;
import com.m4399.biule.module.base.recycler.column.ColumnItemType;
import com.m4399.biule.module.faction.code.acquire.follow.FollowViewDelegate;
import com.m4399.biule.module.faction.code.head.HeadItemFactory;
import com.m4399.biule.module.faction.code.power.CodeItemFactory;
import com.m4399.biule.module.faction.code.power.UpdateItemFactory;

/**
 * my code 入口界面
 */
public class CodeFragment extends RecyclerFragment<CodeViewInterface, CodePresenter>
        implements CodeViewInterface {

    private int mScene;

    public CodeFragment() {
        initName("page.faction.code");
        initLayoutId(R.layout.app_fragment_recycler_with_toolbar);
        initTitleResource(R.string.faction_code);
        initMode(4);
    }

    @Override
    public void onInit(Bundle args, Bundle savedInstanceState) {
        // Defaults to 0 when the launch carried no scene extra, which later gives the plain empty
        // view.
        mScene = args.getInt(CodeInfo.EXTRA_CODE_SCENE, 0);
    }

    @Override
    protected void onRegisterViewDelegate() {
        registerViewDelegate(new HeadItemFactory(R.id.head));
        registerViewDelegate(new FollowViewDelegate(R.id.follow,29));
        // The empty delegate copies mScene when it is constructed, so a later change to mScene
        // does not reach it. 101 is the view type of the empty item.
        registerViewDelegate(new CodeEmptyDelegate(101,mScene));
        registerViewDelegate(new UpdateItemFactory(R.id.update));
        registerViewDelegate(new CodeItemFactory(R.id.code));
        registerViewDelegate(new ColumnItemType(R.id.column));
    }
}
