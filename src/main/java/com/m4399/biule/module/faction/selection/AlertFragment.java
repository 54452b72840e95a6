/*
 * Dialog page for the faction flow; its text and its confirm action depend on a type argument. The
 * presenter reads the type and faction id from the arguments, fills in the text through
 * showContent and showConfirmText, and handles confirm. Close always just dismisses. The presenter
 * calls back checkLogin or startHall, and each of these dismisses the dialog after ringing or
 * launching its target.
 */
package com.m4399.biule.module.faction.selection;

import android.os.Bundle;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.app.PresenterFragment;
import com.m4399.biule.module.faction.hall.HallActivity;
import com.m4399.biule.route.SchemeRouter;
import com.wujilin.doorbell.Doorbell;

public class AlertFragment extends PresenterFragment<AlertViewInterface, AlertPresenter>
        implements View.OnClickListener, AlertViewInterface {
    public static final String EXTRA_TYPE = "com.m4399.biule.extra.faction.dialog.type";
    /**
     * Type codes are stored under EXTRA_TYPE. AlertPresenter switches on them to choose both the
     * message and the confirm action, and 0 is also the presenter's fallback when no type is
     * given.
     */
    public static final int TYPE_HALL = 0;
    public static final int TYPE_LOGIN = 1;
    public static final int TYPE_SELECTION = 2;
    public static final int TYPE_OPEN = 3;
    public static final int TYPE_REWARD = 4;

    private Button mConfirm;
    private ImageView mClose;
    private TextView mContent;
    /**
     * Set only by showContent from the presenter, and later passed to HallActivity by startHall.
     */
    private int mFactionId;
    private int mType;


    public AlertFragment() {
        initLayoutId(R.layout.app_fragment_faction_dialog);
        initName("page.faction.dialog");
    }

    @Override
    public void onFindView() {
        mConfirm = (Button) findView(R.id.confirm);
        mClose = (ImageView) findView(R.id.close);
        mContent = (TextView) findView(R.id.content);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        mConfirm.setOnClickListener(wrap(this));
        mClose.setOnClickListener(wrap(this));
    }


    @Override
    public void showContent(int factionId, String content) {
        // The faction id is kept here because startHall needs it later and the view holds no other
        // copy.
        mFactionId = factionId;
        mContent.setText(content);
    }

    @Override
    public void showConfirmText(@StringRes int id) {
        mConfirm.setText(Biule.getStringResource(id));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.confirm:
                getPresenter().onConfirmClick();
                break;
            default:
                break;
        }

    }

    @Override
    public void checkLogin() {
        Doorbell.ring(SchemeRouter.LOGIN_DOOR);
        dismiss();
    }

    @Override
    public void startHall() {
        // mFactionId comes from showContent, so it stays 0 if the presenter has not shown content
        // yet.
        HallActivity.start(mFactionId, true, getStarter());
        dismiss();
    }

    /**
     * Sets only the type and faction id; the presenter then reads the contribution as an empty
     * string.
     */
    public static AlertFragment newInstance(int type, int factionId) {
        AlertFragment fragment = new AlertFragment();
        fragment.setArgument(EXTRA_TYPE, type);
        fragment.setArgument("com.m4399.biule.extra.FACTION_ID", factionId);
        return fragment;
    }

    /**
     * The recommendation is stored under the same faction id key, so the presenter treats it as
     * the faction id. The contribution string fills the TYPE_REWARD text.
     */
    public static AlertFragment newInstance(int type, int recommendation, String contribution) {
        AlertFragment fragment = new AlertFragment();
        fragment.setArgument(EXTRA_TYPE, type);
        fragment.setArgument("com.m4399.biule.extra.FACTION_ID", recommendation);
        fragment.setArgument("com.m4399.biule.extra.FACTION_CONTRIBUTION", contribution);
        return fragment;
    }
}
