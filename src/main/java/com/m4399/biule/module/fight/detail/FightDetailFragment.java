/*
 * Screen for one fight: a recycler list of header, recommend, newest and empty rows under a title
 * bar with back, share and participate buttons. FightDetailPresenter loads the data and calls back
 * through the contract methods, for example to show the report view or the participate guide. As
 * the first row scrolls away, the title bar turns from transparent to opaque. To join, a
 * participate click opens the gallery. The result goes through onActivityResult to
 * GalleryResultHandler and the presenter, and newFight then shows FightAddFragment to upload the
 * chosen photo.
 */
package com.m4399.biule.module.fight.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.recycler.RecyclerFragment;
import com.m4399.biule.module.base.recycler.column.ColumnItemType;
import com.m4399.biule.module.fight.add.FightAddFragment;
import com.m4399.biule.module.fight.detail.header.FightHeaderItemFactory;
import com.m4399.biule.module.fight.detail.item.FightDetailItemFactory;
import com.m4399.biule.module.fight.detail.recommend.FightRecommendViewDelegate;
import com.m4399.biule.module.fight.empty.FightEmptyViewDelegate;
import com.m4399.biule.route.GalleryResultHandler;
import com.m4399.biule.route.SchemeRouter;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.util.DensityUtils;
import com.wujilin.doorbell.Doorbell;

public class FightDetailFragment extends RecyclerFragment<FightDetailContract.View, FightDetailPresenter>
        implements View.OnClickListener, FightDetailContract.View {
    private int mFightId;

    /**
     * Scroll threshold in pixels, converted from 105dp in onInit. Below this threshold the title
     * bar stays transparent.
     */
    private int mPhotoHeight;
    private GalleryResultHandler mGalleryRequest;

    private ImageView mBack;
    private TextView mTitle;
    private TextView mShare;
    private ImageView mParticipate;
    private RelativeLayout mTitleContainer;
    private LinearLayout mReport;

    public FightDetailFragment() {
        initLayoutId(R.layout.app_fragment_fight_detail);

        initName("page.fight.detail");
    }

    @Override
    public void onFindView() {
        super.onFindView();

        mBack = (ImageView) findView(R.id.back);
        mTitle = (TextView) findView(R.id.title);
        mShare = (TextView) findView(R.id.share);
        mParticipate = (ImageView) findView(R.id.participate);
        mTitleContainer = (RelativeLayout) findView(R.id.title_contianer);
        mReport = (LinearLayout) findView(R.id.report);
    }

    @Override
    public void onInit(Bundle extra, Bundle savedInstanceState) {
        mFightId = extra.getInt("com.m4399.biule.extra.FIGHT_ID");
        mPhotoHeight = DensityUtils.dpToPx(getContext(), 105.0F);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);

        // Stays hidden until the presenter calls showParticipate after a load succeeds.
        mParticipate.setVisibility(View.GONE);

        mBack.setOnClickListener(wrap(this));
        mParticipate.setOnClickListener(wrap(this));
        mShare.setOnClickListener(wrap(this));

        // The handler gets both request codes and the presenter. The presenter implements
        // GalleryContract.Presenter and receives the picked photo in onGalleryResult.
        mGalleryRequest = GalleryResultHandler.create(getStarter(),
                FightDetailContract.REQUEST_CODE_FIGHT, FightDetailContract.REQUEST_CODE_FIGHT_CONFIRM);
        mGalleryRequest.setPresenter(getPresenter());
    }

    /**
     * Estimates how far the list has scrolled by assuming each row above has the same height as
     * the first visible row. The bar stays transparent only while row 0 is the first visible row
     * and less than mPhotoHeight of it has scrolled off.
     */
    @Override
    protected void onScroll(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
        // The cast needs a LinearLayoutManager, and the null check covers the time before one is
        // set.
        if (manager == null) return;

        int position = manager.findFirstVisibleItemPosition();
        View childAt = manager.findViewByPosition(position);
        if (childAt == null) {
            return;
        }

        int itemHeight = childAt.getHeight();
        int headerHeight = itemHeight * position;
        // Example: if mPhotoHeight is 315px, position is 0 and the row's top is -120, headerBottom
        // is 0 + 120 = 120, which is below 315, so the bar stays transparent. At position 1 or
        // later the else branch always applies.
        int headerBottom = headerHeight - childAt.getTop();

        if (headerBottom < mPhotoHeight && position <= 0) {
            mTitle.setVisibility(View.GONE);
            mBack.setImageResource(R.drawable.app_icon_back_white);
            mShare.setTextColor(Biule.getColorResource(R.color.white));
            mTitleContainer.setBackgroundColor(Biule.getColorResource(R.color.transparent));
        } else {
            mTitle.setVisibility(View.VISIBLE);
            mBack.setImageResource(R.drawable.app_icon_back);
            mTitleContainer.setBackgroundColor(Biule.getColorResource(R.color.primary));
            mShare.setTextColor(Biule.getColorResource(R.color.hei_000000));
        }
    }

    @Override
    protected void onRegisterViewDelegate() {
        // Each delegate is registered under the id of the item type it renders. The presenter
        // builds items of these types in loadPage and onEvent.
        registerViewDelegate(new FightHeaderItemFactory(R.id.fight_detail_header));
        registerViewDelegate(new FightRecommendViewDelegate(R.id.fight_detail_recommend));
        registerViewDelegate(new FightDetailItemFactory(R.id.fight_detail));
        registerViewDelegate(new ColumnItemType(R.id.column));
        registerViewDelegate(new FightEmptyViewDelegate(R.id.fight_empty));
    }

    @Override
    public void newFight(String photo) {
        // Builds a reply post with mFightId. For any positive id, the task treats the post as a
        // reply and posts FightRoundAddEvent, which the presenter turns into a pending row.
        FightAddFragment fragment = FightAddFragment.newRound(mFightId, photo);
        show(fragment, FightAddFragment.TAG_FIGHT_ADD);
    }

    @Override
    public void showParticipate() {
        mParticipate.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindTitle(String title) {
        mTitle.setText(title);
    }

    @Override
    public void showReportView() {
        mReport.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTitleBar() {
        mTitleContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showParticiptateGuide() {
        Activity activity = getActivity();
        // TapTargetView needs a live activity, so the guide is skipped when there is none or it is
        // finishing. The presenter still records the guide as shown in that case.
        if (activity == null || activity.isFinishing()) return;

        TapTargetView.showFor(activity, TapTarget.forView(mParticipate, getString(R.string.participate_tip_guide))
                .outerCircleColor(R.color.primary_dark)
                .transparentTarget(true));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is forwarded, whatever its request code, to the gallery handler set up in
        // onInitView.
        mGalleryRequest.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // 返回
                finish();
                break;

            case R.id.share:
                // 分享
                getPresenter().onShareClick();
                break;

            case R.id.participate:
                // 参与
                if (Doorbell.ring(SchemeRouter.LOGIN_DOOR)) {
                    UmengAnalytics.onEvent("action_fight_follow_join");
                    getRouter().startGalleryIfLogin(FightDetailContract.REQUEST_CODE_FIGHT);
                }
                break;

            default:
                break;
        }
    }
}
