/*
 * Task fragment that runs FightAddTask to post a fight photo. It shows the posting string while
 * the task runs, a posted toast on success and the raw error text on failure. Both factories store
 * the photo as an argument, and newRound also stores the fight id. FightAddTask reads these back
 * in onCreate.
 */
package com.m4399.biule.module.fight.add;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.task.SimpleTaskFragment;
import com.m4399.biule.module.base.task.VoidTaskViewInterface;

public class FightAddFragment extends SimpleTaskFragment<VoidTaskViewInterface, FightAddTask, Void, Void>
        implements VoidTaskViewInterface {
    public static final String TAG_FIGHT_ADD = "fragment_fight_add";
    public static final String TAG_ROUND_ADD = "fragment_fight_round_add";

    @Override
    protected int getWhatResource() {
        return R.string.photo_fight_posting;
    }

    @Override
    public void onTaskSuccess() {
        showShortToast(R.string.photo_fight_posted);
    }

    @Override
    public void onTaskFailure(String error) {
        Biule.showShortToast(error);
    }

    /**
     * No fight id is stored, so FightAddTask reads its default of 0 and treats the post as a new
     * fight.
     */
    public static FightAddFragment newFight(String photo) {
        FightAddFragment fragment = new FightAddFragment();
        fragment.setArgument("com.m4399.biule.extra.FIGHT_PHOTO", photo);

        return fragment;
    }

    public static FightAddFragment newRound(int fightId, String photo) {
        FightAddFragment fragment = new FightAddFragment();
        fragment.setArgument("com.m4399.biule.extra.FIGHT_ID", fightId);
        fragment.setArgument("com.m4399.biule.extra.FIGHT_PHOTO", photo);

        return fragment;
    }
}
