/*
 * Task fragment that runs DeleteFightTask. It shows the deleting string while the task runs, then
 * either a deleted toast or a failure toast, with the error text formatted into the failure one.
 * newInstance stores the fight id and list position, which the task reads in onCreate.
 */
package com.m4399.biule.module.fight.delete;

import com.m4399.biule.R;
import com.m4399.biule.module.base.task.SimpleTaskFragment;
import com.m4399.biule.module.base.task.VoidTaskViewInterface;

public class FightDeleteFragment extends SimpleTaskFragment<VoidTaskViewInterface, DeleteFightTask, Void, Void>
        implements VoidTaskViewInterface {
    public static final String TAG_FIGHT_DELETE = "fragment_fight_delete";

    @Override
    protected int getWhatResource() {
        return R.string.photo_fight_deleting;
    }

    @Override
    public void onTaskSuccess() {
        showShortToast(R.string.photo_fight_deleted);
    }

    @Override
    public void onTaskFailure(String error) {
        showShortToast(R.string.photo_fight_delete_failure, error);
    }

    public static FightDeleteFragment newInstance(int fightId, int position) {
        FightDeleteFragment fragment = new FightDeleteFragment();
        fragment.setArgument("com.m4399.biule.extra.FIGHT_ID", fightId);
        fragment.setArgument("com.m4399.biule.extra.POSITION", position);

        return fragment;
    }
}
