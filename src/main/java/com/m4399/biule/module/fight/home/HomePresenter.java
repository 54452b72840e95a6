package com.m4399.biule.module.fight.home;

import android.os.Bundle;

import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.RecyclerListPresenter;
import com.m4399.biule.module.fight.FightCount;
import com.m4399.biule.module.fight.FightCountRequest;
import com.m4399.biule.module.fight.FightData;
import com.m4399.biule.module.fight.FightItems;
import com.m4399.biule.module.fight.add.FightAddEvent;
import com.m4399.biule.module.fight.delete.FightDeleteEvent;
import com.m4399.biule.module.fight.myfight.MyFightCollection;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.route.GalleryContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 斗图主页: the fights of one user. On the user's own home the start button shows how many fights
 * can still be started today; on another user's home a menu leads to that user's home.
 */
public class HomePresenter extends RecyclerListPresenter<HomeContract.View>
        implements GalleryContract.Presenter {
    /**
     * The request code under which the picked image goes to the confirm screen; HomeFragment
     * creates its gallery handler with it.
     */
    private static final int REQUEST_CODE_CONFIRM = 1;

    private int userId;
    private String nickname;

    /**
     * Null until user_doutu/getMyCount answers; the start button stays usable meanwhile.
     */
    private FightCount count;

    @Override
    public void onCreate(Bundle args, Bundle savedInstanceState) {
        super.onCreate(args, savedInstanceState);

        userId = args.getInt("com.m4399.biule.extra.USER_ID");
        nickname = args.getString("com.m4399.biule.extra.USER_NICKNAME");
    }

    @Override
    public void onNewView(HomeContract.View view) {
        super.onNewView(view);

        // A scheme link carries no nickname; the own home then falls back to the user's own.
        if (nickname == null && isOwnHome()) {
            nickname = UserManager.getInstance().getUsername();
        }
        if (nickname != null) {
            view.showHomeTitle(nickname);
        }

        if (isOwnHome()) {
            view.showStartButton();
            loadCount();
        } else {
            view.showUserHomeMenu();
        }
    }

    private boolean isOwnHome() {
        return userId == UserManager.getInstance().getUserId();
    }

    private void loadCount() {
        ApiManager.requestWithAuth(new FightCountRequest(), false)
                .subscribe(new ApiSubscriber<FightCountRequest>() {
                    @Override
                    public void onResult(FightCountRequest request) {
                        count = request.getCount();
                        if (count == null) {
                            return;
                        }
                        if (count.getRemain() > 0) {
                            getView().showRemainCount(count.getRemain());
                        } else {
                            getView().showRemainCountOut();
                        }
                    }
                });
    }

    @Override
    protected void loadPage(int pageIndex) {
        ApiManager.requestWithAuth(new MyFightCollection(userId, pageIndex), true)
                .subscribe(new ApiSubscriber<MyFightCollection>() {
                    @Override
                    public void showFailure(MyFightCollection request, String message, boolean show) {
                        handleFailure(message);
                    }

                    @Override
                    public void onResult(MyFightCollection request) {
                        List<AdapterItem> items = new ArrayList<>();
                        // Fights with an illegal doutu status are left out, as on the fight list.
                        FightItems.addDoutuItems(items, new ArrayList<FightData>(request.getItems()));
                        handleGenericResult(request, items);
                    }
                });
    }

    public void onHomeClick() {
        getView().startHome(userId);
    }

    /**
     * Starting a fight begins with picking its photo; once today's fights are used up only a toast
     * tells how many a day allows.
     */
    public void onStartClick() {
        if (count != null && count.getRemain() <= 0) {
            getView().showRemainCountOutToast(count.getTotal());
            return;
        }
        getView().startGallery(REQUEST_CODE_CONFIRM);
    }

    /**
     * An empty own home starts a fight; an empty home of another user leads to the fight list.
     */
    public void onEmptyClick() {
        if (isOwnHome()) {
            onStartClick();
        } else {
            getView().startFight();
        }
    }

    @Override
    protected void onLoadRetry() {
        onEmptyClick();
    }

    @Override
    public void onGalleryResult(int requestCode, String path) {
        getView().newFight(path);
    }

    /**
     * A posted fight is listed at once and uses up one of today's starts.
     */
    public void onEvent(FightAddEvent event) {
        refresh();
        if (isOwnHome()) {
            loadCount();
        }
    }

    public void onEvent(FightDeleteEvent event) {
        refresh();
    }
}
