/*
 * Lets the user pick one of three faction cards and confirm the pick with go. Each card tap moves
 * the disabled state to the tapped card, and that state marks the current choice. The first pick
 * also enables go and turns both side line images blue. Dialogs the presenter asks for are built
 * here with the last computed faction id and posted on the main bus. Recommendation badges are
 * placed next to a card's name.
 */
package com.m4399.biule.module.faction.selection;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.app.PresenterFragment;
import com.m4399.biule.event.Buses;
import com.m4399.biule.module.base.fragment.ImageViewer;
import com.m4399.biule.util.BitmapLoader;
import com.m4399.biule.util.DensityUtils;

public class SelectionFragment extends PresenterFragment<SelectionViewInterface, SelectionPresenter>
        implements View.OnClickListener, SelectionViewInterface {
    private RelativeLayout mCreator;
    private RelativeLayout mExplorer;
    private RelativeLayout mJudger;
    private Button mGo;
    private ImageView mLeft;
    private ImageView mRight;
    /**
     * ID of the card tapped last. It is 0 before any tap, so setEnabled does nothing on the first
     * setItemSelected.
     */
    private int mViewId;
    /**
     * Faction code derived from mViewId inside setEnabled: 1 for creator, 2 for explorer, 3 for
     * judger. For example, tapping explorer first runs setItemClick, which sets it to 2 before
     * onCardSelected returns.
     */
    private int mFactionId;

    public SelectionFragment() {
        initName("page.faction.selection");
        initLayoutId(R.layout.app_fragment_faction_selection);
        initTitleResource(R.string.faction_selection);
        initNavigationIcon(R.drawable.app_icon_back_white);
    }

    @Override
    public void onFindView() {
        mCreator = (RelativeLayout) findView(R.id.creator);
        mExplorer = (RelativeLayout) findView(R.id.explorer);
        mJudger = (RelativeLayout) findView(R.id.judger);
        mGo = (Button) findView(R.id.go);
        mLeft = (ImageView) findView(R.id.left);
        mRight = (ImageView) findView(R.id.right);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        mCreator.setOnClickListener(this);
        mGo.setOnClickListener(wrap(this));
        mExplorer.setOnClickListener(this);
        mJudger.setOnClickListener(this);
        // set background
        Bitmap bitmap = BitmapLoader.decodeResource(getContext(), R.drawable.app_img_faction_background);
        getView().setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.creator:
            case R.id.explorer:
            case R.id.judger:
                // Order matters. setItemSelected re-enables the previous card while mViewId still
                // points to it. mViewId then moves to the new card, and onCardSelected disables
                // that one via setItemClick. The result is that only the chosen card is disabled.
                setItemSelected();
                mViewId = viewId;
                getPresenter().onCardSelected();
                // After the first pick go stays enabled, so later card taps skip this block.
                if (!mGo.isEnabled()) {
                    mGo.setEnabled(true);
                    mLeft.setImageResource(R.drawable.app_icon_line_with_spheres_right_blue);
                    mRight.setImageResource(R.drawable.app_icon_line_with_spheres_left_blue);
                }
                break;
            case R.id.go:
                getPresenter().onGoClick();
                break;
            default:
                break;
        }
    }

    public void setItemSelected() {
        setEnabled(true);
    }

    /**
     * Both setters go through here. It acts on the card held in mViewId and also updates
     * mFactionId from it; for example, judger gives 3. Any other ID, including the initial 0,
     * changes nothing.
     */
    private void setEnabled(boolean enabled) {
        switch (mViewId) {
            case R.id.creator:
                mFactionId = 1;
                mCreator.setEnabled(enabled);
                break;
            case R.id.explorer:
                mFactionId = 2;
                mExplorer.setEnabled(enabled);
                break;
            case R.id.judger:
                mFactionId = 3;
                mJudger.setEnabled(enabled);
                break;
            default:
                break;
        }
    }

    @Override
    public void setItemClick() {
        setEnabled(false);
    }

    @Override
    public void onShowDialog(int type) {
        // Uses mFactionId as it stands; for the TYPE_OPEN dialog on first resume, before any tap,
        // it is 0.
        DialogFragment alert = AlertFragment.newInstance(type, mFactionId);
        // Not cancelable, so the back key and outside taps do not close it; only its own buttons
        // do.
        alert.setCancelable(false);
        // The dialog is not shown from this fragment; it is posted on the main bus inside an
        // ImageViewer together with a tag string.
        Buses.postToMainBus(new ImageViewer(alert, "fragment_faction_selection"));
    }

    @Override
    public void showCreatorRecommend() {
        showRecommend(mCreator, R.id.creator_name);
    }

    @Override
    public void showJudgeRecommend() {
        showRecommend(mJudger, R.id.judger_name);
    }

    @Override
    public void showExplorerRecommend() {
        showRecommend(mExplorer, R.id.explorer_name);
    }

    /**
     * Inflates a recommend sign and places it 8dp to the right of the card's name view, aligned
     * with its bottom edge. Every call adds a new sign, so calling it twice for one card adds two.
     */
    public void showRecommend(RelativeLayout parent, int anchor) {
        View recommend = Biule.inflate(R.layout.app_view_recommend_sign);
        RelativeLayout.LayoutParams plan = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        plan.leftMargin = DensityUtils.dpToPx(getContext(), 8.0F);
        plan.addRule(RelativeLayout.RIGHT_OF, anchor);
        plan.addRule(RelativeLayout.ALIGN_BOTTOM, anchor);
        recommend.setLayoutParams(plan);
        parent.addView(recommend);
    }
}
