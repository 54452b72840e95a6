/*
 * Fight square screen with two tabs of fights and a start button. A click on start calls the
 * presenter's startFight. The view methods here, setStartClickable, the remaining-count methods
 * and showStartLimitAlert, let the presenter drive the button and prompts. Activity results go to
 * a gallery result handler that onInitView builds with the fight request codes and links to the
 * same presenter. newFight opens the fight add fragment.
 */
package com.m4399.biule.module.fight.square;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.pager.PagerFragment;
import com.m4399.biule.module.base.pager.TabPagerAdapter;
import com.m4399.biule.module.fight.add.FightAddFragment;
import com.m4399.biule.route.GalleryResultHandler;

public class FightSquareFragment extends PagerFragment<FightSquareContract.View, FightSquarePresenter, Void>
        implements View.OnClickListener, FightSquareContract.View {
    private TextView mStart;

    /**
     * Created in onInitView and handed every activity result in onActivityResult.
     */
    private GalleryResultHandler mGalleryRequest;

    public FightSquareFragment() {
        initName("page.fight.square");

        initTitleResource(R.string.photo_fight);
        initLayoutId(R.layout.app_fragment_fight_square);
    }

    @Override
    public void onFindView() {
        super.onFindView();

        mStart = findView(R.id.start);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);

        // 开启决斗
        mStart.setOnClickListener(wrap(this));

        // Built with the contract's fight codes, 1 and 2, and given the presenter so that gallery
        // results reach it.
        mGalleryRequest = GalleryResultHandler.create(getStarter(), FightSquareContract.REQUEST_CODE_FIGHT,
                FightSquareContract.REQUEST_CODE_FIGHT_CONFIRM);
        mGalleryRequest.setPresenter(getPresenter());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.start:
                // Only the start view gets this listener here, so other ids fall through to the
                // empty default.
                getPresenter().startFight();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result, whatever its code, is passed on once the base class has seen it.
        mGalleryRequest.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setStartClickable(boolean clickable) {
        // Toggles touch handling only; the text colour is set separately by showRemainCountOut and
        // showRemainCountReset.
        mStart.setClickable(clickable);
    }

    @Override
    public void newFight(String photoPath) {
        // Shows FightAddFragment under the tag fragment_fight_add, passing the string as received.
        show(FightAddFragment.newFight(photoPath), "fragment_fight_add");
    }

    @Override
    protected void onInitAdapter(TabPagerAdapter adapter) {
        adapter.add(new FightSquarePage(R.string.photo_fight_hall));
        adapter.add(new FightSquarePage(R.string.friends_photo_fight));
    }

    @Override
    public void showStartLimitAlert(int leftCount) {
        // leftCount fills the message template, and the single positive button reports back
        // through onStartLimitConfirmed.
        Biule.newAlertDialogBuilder(getContext())
                .setTitle(R.string.warm_prompt)
                .setMessage(getString(R.string.photo_fight_start_limit_tip, leftCount))
                .setPositiveButton(R.string.yum, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getPresenter().onStartLimitConfirmed();
                    }
                })
                .show();
    }

    @Override
    public void showRemainCountReset() {
        // Restores the normal toolbar text colour on the start button.
        mStart.setTextColor(Biule.getColorResource(R.color.toolbar_text_color));
    }

    @Override
    public void showRemainCountOut() {
        // Greys the start text with the disabled colour; clickability is left unchanged.
        mStart.setTextColor(Biule.getColorResource(R.color.toolbar_text_disabled_color));
    }

    @Override
    public void showRemainCountOutToast(int leftCount) {
        showShortToast(R.string.photo_fight_remain_count_out_template, leftCount);
    }
}
