/*
 * Shows one fight's detail list with a fight button, and forwards button taps and vote-guide
 * dismissal to DetailPresenter. onInitView wires the button and creates a gallery request tied to
 * the presenter; onActivityResult hands every result to that request. The presenter drives the
 * screen through DetailContract.View: it enables or disables the button, marks the fight as gone,
 * opens the new-round fragment and starts image picking. It also asks for the vote and occupant
 * guides, which run from runnables posted to EventBus.MainHandler rather than inline.
 */
package com.m4399.biule.module.fight.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.event.EventBus;
import com.m4399.biule.module.base.fragment.FragmentLauncher;
import com.m4399.biule.module.base.recycler.RecyclerFragment;
import com.m4399.biule.module.base.recycler.divider.DividerDelegate;
import com.m4399.biule.module.base.recycler.subhead.SubheadDelegate;
import com.m4399.biule.module.fight.add.FightAddFragment;
import com.m4399.biule.module.fight.detail.round.RoundAddViewDelegate;
import com.m4399.biule.module.fight.detail.round.RoundViewDelegate;
import com.m4399.biule.module.fight.detail.scene.SceneViewDelegate;
import com.m4399.biule.module.fight.gone.GoneViewDelegate;
import com.m4399.biule.route.GalleryContract;
import com.m4399.biule.route.GalleryRequest;
import com.m4399.biule.route.RouteManager;
import com.m4399.biule.util.ShowcaseUtils;
import com.wujilin.doorbell.Doorbell;

import uk.co.deanwild.materialshowcaseview.IShowcaseListener;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

public class DetailFragment extends RecyclerFragment<DetailContract.View, DetailPresenter>
        implements View.OnClickListener, DetailContract.View {
    private TextView mFight;
    private GalleryRequest mGalleryRequest;

    @Override
    public int getTitleResource() {
        return R.string.photo_fight_detail;
    }

    @Override
    public String getName() {
        return "page.fight.detail";
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_fight_detail;
    }

    @Override
    public void onFindView() {
        super.onFindView();
        mFight = (TextView) findView(R.id.fight);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        mFight.setOnClickListener(wrap(this));

        // The presenter is cast to GalleryContract.Presenter, so DetailPresenter has to implement
        // that interface or this line throws ClassCastException.
        mGalleryRequest = GalleryRequest.create(getStarter(), 3, 4);
        mGalleryRequest.setPresenter((GalleryContract.Presenter) getPresenter());
    }

    @Override
    protected void onRegisterViewDelegate() {
        // Registers delegates for dividers, gone notices, the scene, subheads, rounds and the
        // add-round entry. The numeric arguments pass through unchanged.
        registerViewDelegate(new DividerDelegate(R.id.divider));
        registerViewDelegate(new GoneViewDelegate(R.id.gone, 31));
        registerViewDelegate(new SceneViewDelegate(R.id.scene));
        registerViewDelegate(new SubheadDelegate(R.id.subhead));
        registerViewDelegate(new RoundViewDelegate(R.id.round));
        registerViewDelegate(new RoundAddViewDelegate(101));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on unfiltered, after super, and mGalleryRequest decides what to
        // do with it.
        mGalleryRequest.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setStartClickable(boolean clickable) {
        // With clickable false, the fight button stays visible but ignores taps.
        mFight.setClickable(clickable);
    }

    @Override
    public void showFightGone() {
        // Only the text and background change to the gone state. The listener stays attached, so
        // whether taps still reach the presenter depends on setStartClickable.
        mFight.setText(R.string.photo_fight_is_gone);
        mFight.setBackgroundResource(R.drawable.app_shape_rect_round_cccccc);
    }

    @Override
    public void newRound(int fightId, String opponentUserId) {
        // The round-add fragment is built for this fight and opponent and launched under a fixed
        // tag.
        new FragmentLauncher(
                FightAddFragment.newRound(fightId, opponentUserId), "fragment_fight_round_add")
                .launch();
    }

    @Override
    public void startGallery(int count) {
        // Image picking starts only when Doorbell.ring returns true for RouteManager.INSTANCE;
        // otherwise the call does nothing.
        if (Doorbell.ring(RouteManager.INSTANCE)) {
            RouteManager.pickImage(getStarter(), count);
        }
    }

    @Override
    public void showGuide() {
        // showVoteShowcase runs later from the main handler; if capacity_bar is not found at that
        // point, no guide appears.
        EventBus.MainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showVoteShowcase();
            }
        }, 100);
    }

    /**
     * Show occupant item guide, anchored to the item view at position 3 or to the occupant view.
     */
    @Override
    public void showOccupantShowcase(final boolean fromItemView) {
        // The lookup is deferred to a posted runnable. fromItemView picks either item view 3 or
        // the occupant view as the target, and a null target skips the guide.
        EventBus.MainHandler.post(new Runnable() {
            @Override
            public void run() {
                View targetView;
                if (fromItemView) {
                    targetView = getItemView(3);
                } else {
                    targetView = (View) findView(R.id.occupant);
                }
                if (targetView != null) {
                    ShowcaseUtils.show(new MaterialShowcaseView.a(getActivity())
                            .a(targetView)
                            .a("fight.detail.occupant.guide")
                            .a(R.string.i_know)
                            .b(R.string.photo_fight_detail_occupant_guide)
                            .c());
                }
            }
        });
    }

    private void showVoteShowcase() {
        View targetView = (View) findView(R.id.capacity_bar);
        if (targetView != null) {
            ShowcaseUtils.show(new MaterialShowcaseView.a(getActivity())
                    .a(targetView)
                    .a("fight.detail.vote.guide")
                    .a(R.string.next_step)
                    .b(R.string.photo_fight_vote_guide)
                    .c()
                    .a(new IShowcaseListener() {
                        @Override
                        public void onShowcaseDisplayed(MaterialShowcaseView materialShowcaseView) {
                        }

                        @Override
                        public void onShowcaseDismissed(MaterialShowcaseView materialShowcaseView) {
                            // The dismissal can arrive after the presenter is gone, so a null
                            // presenter ends the callback without notifying anyone.
                            if (getPresenter() == null) {
                                return;
                            }
                            getPresenter().onVoteGuideDismissed();
                        }
                    }));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fight:
                getPresenter().onFightClick();
                break;
        }
    }
}
