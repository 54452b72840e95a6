/*
 * List of fights drawn by FightAdapter, with an empty tip for friends' fights. When built with the
 * fight flag set, it waits for the first list child to attach, notifies the presenter, then stops
 * listening. showGuide waits 300 ms on the main handler, then runs a three-step tap target
 * sequence over the start button, an occupant view and a check view.
 */
package com.m4399.biule.module.fight.square;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.event.Buses;
import com.m4399.biule.module.base.content.ContentLoadView;
import com.m4399.biule.module.base.recycler.BaseAdapter;
import com.m4399.biule.module.base.recycler.RecyclerFragment;
import com.m4399.biule.module.fight.FightAdapter;

public class SquareFightsFragment extends RecyclerFragment<SquareFightsContract.View, SquareFightsPresenter>
        implements RecyclerView.OnChildAttachStateChangeListener, SquareFightsContract.View {
    @Override
    public BaseAdapter onCreateAdapter() {
        return new FightAdapter();
    }

    @Override
    protected void onInitContentLoadView(ContentLoadView contentLoadView) {
        contentLoadView.setEmptyTip(R.string.friends_photo_fight_empty_tip);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);

        // Defaults to false when the argument is absent, so newInstance(false) or the bare
        // constructor skips the attach listener.
        final boolean flag = getArgument("com.m4399.biule.extra.FIGHT_FLAG", false);
        if (flag) { // 等列表项出现后再通知
            addOnChildAttachStateChangeListener(this);
        }
    }

    @Override
    public void showGuide() {
        // 延迟显示引导
        Buses.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Start is looked up in the activity rather than in this fragment; the 2 fills the
                // guide string's template.
                TapTarget startTarget = TapTarget.forView(getActivity().findViewById(R.id.start), Biule.getStringResource(R.string.photo_fight_start_guide, 2))
                        .transparentTarget(true).outerCircleColor(R.color.primary_dark).targetRadius(47);

                // Occupant and check are looked up in this fragment's views; the cast gives
                // forView the View type it takes.
                TapTarget occupantTarget = TapTarget.forView((android.view.View) findView(R.id.occupant), getString(R.string.photo_fight_occupant_guide)).targetRadius(110)
                        .outerCircleColor(R.color.primary_dark).transparentTarget(true);

                TapTarget checkTarget = TapTarget.forView((android.view.View) findView(R.id.check), getString(R.string.photo_fight_detail_check_guide))
                        .outerCircleColor(R.color.primary_dark).transparentTarget(true);

                // continueOnCancel(true) makes a cancelled step go on to the next target instead
                // of ending the sequence.
                new TapTargetSequence(getActivity()).targets(startTarget, occupantTarget, checkTarget).continueOnCancel(true).start();
            }
        }, 300);
    }

    /**
     * @param flag 为 true 时，在列表项出现后通知 presenter
     */
    public static SquareFightsFragment newInstance(boolean flag) {
        final SquareFightsFragment fragment = new SquareFightsFragment();
        fragment.setArgument("com.m4399.biule.extra.FIGHT_FLAG", flag);
        return fragment;
    }

    public SquareFightsFragment() {
        initName("page.fight.square.fights");
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        getPresenter().onChildAttached();

        // Removing the listener right after the call limits onChildAttached to one call per
        // registration.
        removeOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
    }
}
