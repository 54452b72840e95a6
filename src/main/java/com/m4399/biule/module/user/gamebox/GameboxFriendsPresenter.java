package com.m4399.biule.module.user.gamebox;

import android.os.Bundle;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.RecyclerListPresenter;
import com.m4399.biule.module.base.recycler.divider.DividerItem;
import com.m4399.biule.module.base.recycler.subhead.SubheadItem;
import com.m4399.biule.module.user.gamebox.bind.BindItemModel;
import com.m4399.biule.module.user.profile.login.AddAuthorizedRequest;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;

import java.util.ArrayList;
import java.util.List;

public class GameboxFriendsPresenter extends RecyclerListPresenter<GameboxFriendsContract.View> implements GameboxFriendsContract.Presenter {
    // Number of newly joined friends, listed before the divider.
    private int friendCount;

    public GameboxFriendsPresenter() {
        setEmptyEnabled(false);
        setReloadable(true);
    }

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        friendCount = arguments.getInt("com.m4399.biule.extra.USER_GAMEBOX_FRIEND_COUNT", 0);
    }

    @Override
    protected void loadPage(int page) {
        ApiManager.request(new GameboxFriendsRequest(page))
                .subscribe(new ApiSubscriber<GameboxFriendsRequest>() {
                    @Override
                    public void onFinish(GameboxFriendsRequest request) {
                        populateList(request);
                    }
                });
    }

    private void populateList(GameboxFriendsRequest request) {
        List items = new ArrayList<>();
        if (request.getCode() == 1510) {
            // Gamebox account not bound yet.
            items.add(new BindItemModel());
            handleResponse(request, items);
        } else if (request.isSuccess() && request.isValid() && !request.isEmpty()) {
            if (friendCount > 0) {
                items.add(new SubheadItem(R.string.newest_joined));
            }

            for (int i = 0; i < request.getItems().size(); i++) {
                if (i == friendCount) {
                    items.add(DividerItem.create());
                }

                items.add(request.getItems().get(i));
            }

            handleResponse(request, items);
        } else {
            // Loading failed or no data.
            handleResponse(request);
        }
    }

    @Override
    public void onGameboxLoginResult(String uid, String token) {
        getView().showDoingDialog(R.string.doing, "fragment_user_profile_login_bind");
        ApiManager.requestWithAuth(AddAuthorizedRequest.forThirdParty(uid, token), true)
                .subscribe(new ApiSubscriber<AddAuthorizedRequest>(true) {
                    @Override
                    public void onFinish(AddAuthorizedRequest request) {
                        if (request.isSuccess()) {
                            // Authenticated.
                            refresh();
                        }
                        getView().dismissDoingDialog("fragment_user_profile_login_bind");
                    }
                });
    }
}
