/*
 * Implements the pendant cell over the avatar, headgear, purfle, check, shade, lock, label and
 * name views found in onFindView. The presenter drives each change through the contract methods.
 * Images load through ImageLoader and are cleared in onRecycled, so a reused cell does not keep
 * the previous pendant's images.
 */
package com.m4399.biule.module.user.individuation.pendant.item;

import android.support.annotation.ColorInt;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lid.lib.LabelTextView;
import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.recycler.PresenterViewHolder;
import com.m4399.biule.util.ImageLoader;
import com.m4399.biule.util.ViewUtils;

public class PendantViewHolder extends PresenterViewHolder<PendantItemContract.View,
        PendantItemContract.Presenter,
        PendantItem>
        implements PendantItemContract.View {
    private ImageView mAvatar;
    private ImageView mHeadgear;
    private ImageView mPurfle;
    private ImageView mCheck;
    private View mLock;
    private View mShade;
    private LabelTextView mLabel;
    private TextView mName;

    public PendantViewHolder(View view) {
        super(view);
    }

    @Override
    public void onFindView() {
        mAvatar = (ImageView) findView(R.id.avatar);
        mHeadgear = (ImageView) findView(R.id.headgear);
        mCheck = (ImageView) findView(R.id.check);
        mPurfle = (ImageView) findView(R.id.purfle);
        mLock = findView(R.id.lock);
        mShade = findView(R.id.shade);
        mLabel = (LabelTextView) findView(R.id.badge);
        mName = (TextView) findView(R.id.name);
    }

    @Override
    public void onInitView() {

    }

    @Override
    protected void onRecycled() {
        ImageLoader.clear(mAvatar);
        ImageLoader.clear(mHeadgear);
        ImageLoader.clear(mPurfle);
    }

    @Override
    public void showAvatar() {
        // The avatar is always the bundled default drawable, never an image loaded from a URL.
        mAvatar.setImageResource(R.drawable.app_icon_avatar);
    }

    @Override
    public void showHeadgear(String headgearUrl) {
        ImageLoader.display(getContext(), mHeadgear, headgearUrl);
    }

    @Override
    public void showPurfle(String url) {
        ImageLoader.display(getContext(), mPurfle, url);
    }

    @Override
    public void showLock(int power) {
        // The lock's number child is looked up on each call and filled from the
        // power_unlock_template string with the required power.
        mLock.setVisibility(View.VISIBLE);
        TextView number = ViewUtils.findView(mLock, R.id.number);
        number.setText(Biule.getStringResource(R.string.power_unlock_template, power));
    }

    @Override
    public void hideLock() {
        // INVISIBLE rather than GONE keeps the lock's space in the layout, so an unlocked cell
        // takes up the same space as a locked one.
        mLock.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showLabel(boolean b) {
        int visibility = b ? View.VISIBLE : View.INVISIBLE;
        mLabel.setVisibility(visibility);
    }

    @Override
    public void setLabel(@ColorInt int labelColor, String label) {
        mLabel.setLabelBackgroundColor(labelColor);
        mLabel.setLabelText(label);
    }

    @Override
    public void showPendantName(String name) {
        mName.setText(name);
    }

    @Override
    public void showCheck(boolean selected) {
        // The check mark and the shade share one visibility: a selected cell shows both, and an
        // unselected cell hides both.
        int visibility = selected ? View.VISIBLE : View.INVISIBLE;

        mCheck.setVisibility(visibility);
        mShade.setVisibility(visibility);
    }
}
