/*
 * Binds a scene item, whose history records sit as rows in a vertical list next to an occupant
 * placeholder. Each add call inflates a new RecordView, fills it and appends it, so callers clear
 * the list with removeAllRecords before rebinding. Nickname taps from any row are turned into that
 * row's index in the list and sent to the presenter.
 */
package com.m4399.biule.module.fight.detail.scene;

import android.view.View;
import android.widget.LinearLayout;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.recycler.PresenterViewHolder;
import com.m4399.biule.module.base.time.TimeRange;
import com.m4399.biule.module.fight.FighterView;

public class SceneViewHolder extends PresenterViewHolder<SceneItemContract.View, SceneItemContract.Presenter, com.m4399.biule.module.fight.detail.scene.Scene>
        implements RecordView.OnNicknameClickListener, SceneItemContract.View {
    private LinearLayout mList;
    private FighterView mFighterView;

    public SceneViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        super.onFindView();
        mList = (LinearLayout) findView(R.id.list);
        mFighterView = (FighterView) findView(R.id.occupant);
    }

    @Override
    public void onInitView() {
        super.onInitView();
        // The occupant view is set to its empty state once, at init. Later binds only toggle its
        // visibility.
        mFighterView.showEmptyOccupant();
    }

    @Override
    public void setNoOccupantVisible(boolean visible) {
        mFighterView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void removeAllRecords() {
        // Without clearing, a rebound or recycled holder would keep the rows of the previous
        // scene.
        mList.removeAllViews();
    }

    @Override
    public void addRecord(String nicknameLeft, String nicknameRight, TimeRange time) {
        RecordView recordView = newRecordView();
        recordView.setContent(nicknameLeft, nicknameRight);
        recordView.setTime(time);
        mList.addView(recordView);
    }

    @Override
    public void addRecord(String nickname, TimeRange time) {
        RecordView recordView = newRecordView();
        recordView.setContent(nickname);
        recordView.setTime(time);
        mList.addView(recordView);
    }

    @Override
    public void showNoRecords() {
        RecordView noRecord = newRecordView();
        noRecord.showNoRecord();
        mList.addView(noRecord);
    }

    private RecordView newRecordView() {
        // Inflating with attachToRoot false uses the list's layout parameters without adding the
        // view, so each caller adds the row itself after filling it.
        RecordView recordView = (RecordView) Biule.inflate(R.layout.app_view_fight_detail_scene_record, mList, false);
        recordView.setOnNicknameClickListener(this);
        return recordView;
    }

    @Override
    public void onNicknameClick(RecordView view, boolean isLeft) {
        // indexOfChild gives the row's current place in the list, so the index follows row order.
        // A view not in the list would give -1.
        getPresenter().onNicknameClick(mList.indexOfChild(view), isLeft);
    }
}
