package com.m4399.biule.module.user.gamebox;

import android.content.Intent;
import android.os.Bundle;

import com.m4399.biule.R;
import com.m4399.biule.module.base.content.ContentLoadView;
import com.m4399.biule.module.base.recycler.RecyclerFragment;
import com.m4399.biule.module.base.recycler.divider.DividerItemType;
import com.m4399.biule.module.base.recycler.subhead.SubheadItemType;
import com.m4399.biule.module.user.gamebox.bind.BindItemDelegate;
import com.m4399.biule.module.user.home.follow.FollowAdapterItem;

public class GameboxFriendsFragment extends RecyclerFragment<GameboxFriendsContract.View, GameboxFriendsPresenter>
        implements GameboxFriendsContract.View {
    private GameboxLoginHandler mGameboxLoginHandler;

    public GameboxFriendsFragment() {
        initName("page.user.gamebox.friends");
        initLayoutId(R.layout.app_fragment_recycler_with_toolbar);
        initTitleResource(R.string.gamebox_friends);
    }

    @Override
    protected void onInitContentLoadView(ContentLoadView contentLoadView) {
        contentLoadView.setEmptyTip(R.string.first_member_from_gamebox_friends, R.drawable.app_img_no_data);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);

        mGameboxLoginHandler = new GameboxLoginHandler(getPresenter());
    }

    @Override
    protected void onRegisterViewDelegate() {
        registerViewDelegate(new FollowAdapterItem(R.id.follow, 34));
        registerViewDelegate(new BindItemDelegate(R.id.bind));
        registerViewDelegate(new DividerItemType(R.id.divider));
        registerViewDelegate(new SubheadItemType(R.id.subhead));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        mGameboxLoginHandler.handleActivityResult(requestCode, resultCode, data);
    }
}
