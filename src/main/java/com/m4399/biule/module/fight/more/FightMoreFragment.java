/*
 * Shows a bottom-sheet menu for one fight with vote, report and cancel buttons. show is the entry
 * point: it posts a sticky FightMoreEvent with the fight message on the secondary bus, stores the
 * fight id in the fragment arguments, and asks the main bus to display the fragment. Vote and
 * report go to the presenter, and every button then closes the sheet.
 */
package com.m4399.biule.module.fight.more;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.m4399.biule.R;
import com.m4399.biule.app.PresenterFragment;
import com.m4399.biule.event.Buses;
import com.m4399.biule.module.base.fragment.ImageViewer;
import com.m4399.biule.module.fight.FightData;
import com.m4399.biule.thirdparty.openim.message.fight.FightMessage;

public class FightMoreFragment extends PresenterFragment<FightMoreContract.View, FightMorePresenter>
        implements View.OnClickListener, FightMoreContract.View {

    private Button mVote;
    private Button mReport;
    private Button mCancle;

    /**
     * Name, layout, bottom gravity and bottom-sheet mode are set in the constructor, before the
     * fragment is shown.
     */
    public FightMoreFragment() {
        initName("page.fight.more");
        initLayoutId(R.layout.app_fragment_fight_more);
        initGravity(Gravity.BOTTOM);
        initBottomSheet(true);
    }

    @Override
    public void onFindView() {
        mVote = (Button) findView(R.id.vote);
        mReport = (Button) findView(R.id.report);
        mCancle = (Button) findView(R.id.cancel);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        mVote.setOnClickListener(wrap(this));
        mReport.setOnClickListener(wrap(this));
        mCancle.setOnClickListener(wrap(this));
    }

    @Override
    public void onClick(View v) {
        // Each action button dismisses the sheet after the presenter call; an unknown id does
        // nothing.
        switch (v.getId()) {
            case R.id.vote:
                getPresenter().onVoteClick();
                dismiss();
                break;
            case R.id.report:
                getPresenter().onReportClick();
                dismiss();
                break;
            case R.id.cancel:
                dismiss();
                break;
        }
    }

    public static void show(FightData fightData, int from) {
        FightMoreEvent event = new FightMoreEvent();
        event.setMessage(FightMessage.fromFight(fightData, from));
        // The event is posted before the fragment exists, so its presenter can pick it up as a
        // sticky event once it registers.
        Buses.postStickyToSecondaryBus(event);

        FightMoreFragment fragment = new FightMoreFragment();
        // FightMorePresenter reads this same key in onCreate to get the fight id.
        fragment.setArgument("com.m4399.biule.extra.FIGHT_ID", fightData.getId());
        Buses.postToMainBus(new ImageViewer(fragment, "fragment_fight_more"));
    }
}
