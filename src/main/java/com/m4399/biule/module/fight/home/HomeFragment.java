/*
 * Shows one user's fights in a recycler list, with a title, a start button and a link to that
 * user's home page. The presenter drives the screen. Taps are forwarded to onHomeClick and
 * onStartClick, and the presenter answers through the view methods here to retitle the page,
 * reveal controls, show the remaining start count or open other screens. Image picking for a new
 * fight goes through a GalleryResultHandler, which receives activity results and reports them to
 * the same presenter.
 */
package com.m4399.biule.module.fight.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.BaseAdapter;
import com.m4399.biule.module.base.recycler.RecyclerFragment;
import com.m4399.biule.module.fight.FightActivity;
import com.m4399.biule.module.fight.FightAdapter;
import com.m4399.biule.module.fight.add.FightAddFragment;
import com.m4399.biule.route.GalleryContract;
import com.m4399.biule.route.GalleryResultHandler;
import com.m4399.biule.route.RouteManager;
import com.m4399.biule.util.ViewUtils;

public class HomeFragment
        extends RecyclerFragment<HomeContract.View, HomePresenter>
        implements View.OnClickListener, HomeContract.View {
    private TextView mHome;
    private TextView mStart;
    private View mStartContainer;

    /**
     * Set in onInitView, and onActivityResult uses it without a null check, so it must exist
     * before any result is delivered.
     */
    private GalleryResultHandler mGalleryRequest;

    @Override
    public String getName() {
        return "page.fight.home";
    }

    @Override
    public int getTitleResource() {
        return R.string.photo_fight_home;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_fight_home;
    }

    @Override
    public int getLoadViewLayoutId() {
        return R.layout.app_view_load_fight_home;
    }

    @Override
    public BaseAdapter onCreateAdapter() {
        return new FightAdapter();
    }

    @Override
    public void startFight() {
        FightActivity.start(getStarter());
    }

    @Override
    public void onFindView() {
        super.onFindView();
        mHome = (TextView) findView(R.id.home);
        mStart = (TextView) findView(R.id.start);
        // The whole parent of the start button is hidden and shown, not just the button.
        mStartContainer = ViewUtils.getParent(mStart);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        mHome.setOnClickListener(wrap(this));
        // The start area stays hidden until the presenter calls showStartButton.
        mStartContainer.setVisibility(View.GONE);
        mStart.setOnClickListener(wrap(this));

        mGalleryRequest = GalleryResultHandler.create(getStarter(), 1, 2);
        // The cast needs the presenter to also implement GalleryContract.Presenter; if it doesn't,
        // this line throws ClassCastException.
        mGalleryRequest.setPresenter((GalleryContract.Presenter) getPresenter());
    }

    @Override
    public void startGallery(int requestCode) {
        RouteManager.pickImage(getStarter(), requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the gallery handler after super, whatever its request code.
        mGalleryRequest.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showHomeTitle(String userNickName) {
        // Puts the nickname into the title template.
        setTitle(R.string.whose_photo_fight_template, userNickName);
    }

    @Override
    public void setStartClickable(boolean clickable) {
        // Changes only whether taps register; the text and background stay as they are.
        mStart.setClickable(clickable);
    }

    @Override
    public void showUserHomeMenu() {
        mHome.setVisibility(View.VISIBLE);
    }

    @Override
    public void showStartButton() {
        mStartContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void startHome(int userId) {
        com.m4399.biule.module.user.home.HomeActivity.start(userId, getStarter());
    }

    @Override
    public void newFight(String id) {
        show(FightAddFragment.newFight(id), "fragment_fight_add");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home:
                getPresenter().onHomeClick();
                break;
            case R.id.start:
                getPresenter().onStartClick();
                break;
        }
    }

    @Override
    public void showRemainCount(int remainCount) {
        // The background is set here and in showRemainCountReset because showRemainCountOut swaps
        // it for the grey rounded-rect selector, and it has to be restored.
        mStart.setBackgroundResource(R.drawable.app_selector_round_primary);
        mStart.setText(getString(R.string.photo_fight_remain_count_template, remainCount));
    }

    @Override
    public void showRemainCountReset() {
        mStart.setBackgroundResource(R.drawable.app_selector_round_primary);
        mStart.setText(R.string.start_new_photo_fight);
    }

    @Override
    public void showRemainCountOut() {
        // The exhausted state changes the text and the background, but tappability is left to
        // setStartClickable.
        mStart.setText(R.string.photo_fight_remain_count_out);
        mStart.setBackgroundResource(R.drawable.app_selector_rect_round_cccccc);
    }

    @Override
    public void showRemainCountOutToast(int maxCount) {
        // Puts the maximum count into the toast template.
        showShortToast(R.string.photo_fight_remain_count_out_template, maxCount);
    }
}
