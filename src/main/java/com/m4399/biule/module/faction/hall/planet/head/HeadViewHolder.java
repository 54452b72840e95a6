/*
 * View holder for the faction head card: a planet image on a foundation, three rotating rings, the
 * planet name and four info lines. onFindView caches the views, and onInitView decodes the fixed
 * images and sets the ring durations. The presenter then fills the faction-specific parts through
 * the show methods, and it starts and cancels the rings; onRecycled cancels them again.
 * setTextLight builds each label line as a label followed by a value tinted with the primary
 * color.
 */
package com.m4399.biule.module.faction.hall.planet.head;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.image.InfiniteRotationImageView;
import com.m4399.biule.module.base.recycler.PresenterViewHolder;
import com.m4399.biule.util.BitmapLoader;
import com.m4399.biule.util.ViewUtils;

public class HeadViewHolder extends PresenterViewHolder<
                HeadItemContract.View,
                HeadItemContract.Presenter,
                HeadItem>
            implements View.OnClickListener,
                HeadItemContract.View {

    /**
     * Base image under the planet; it is set in onInitView and does not change with the faction.
     */
    private ImageView mFoundation;
    private ImageView mPlanet;
    private TextView mPlanetName;
    /**
     * Three ring images, each rotated on its own with its own duration.
     */
    private InfiniteRotationImageView mCircle;
    private InfiniteRotationImageView mCircle2;
    private InfiniteRotationImageView mCircle3;
    private TextView mAvatar;
    private TextView mGravity;
    private TextView mSpecies;
    private TextView mProperty;
    private TextView mSkill;

    public HeadViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        mFoundation = (ImageView) findView(R.id.foundation);
        mPlanet = (ImageView) findView(R.id.planet);
        mPlanetName = (TextView) findView(R.id.name);
        mAvatar = (TextView) findView(R.id.avatar);
        mSpecies = (TextView) findView(R.id.species);
        mGravity = (TextView) findView(R.id.gravity);
        mProperty = (TextView) findView(R.id.property);
        mSkill = (TextView) findView(R.id.skill);
        mCircle = (InfiniteRotationImageView) findView(R.id.circle);
        mCircle2 = (InfiniteRotationImageView) findView(R.id.circle2);
        mCircle3 = (InfiniteRotationImageView) findView(R.id.circle3);

    }

    @Override
    public void onInitView() {
        // These images do not depend on the faction, so they are decoded here through BitmapLoader
        // rather than on each bind.
        mFoundation.setImageBitmap(BitmapLoader.decodeResource(getContext(), R.drawable.app_img_foundation_blue));
        mCircle.setImageBitmap(BitmapLoader.decodeResource(getContext(), R.drawable.app_img_planet_circle_1));
        mCircle2.setImageBitmap(BitmapLoader.decodeResource(getContext(), R.drawable.app_img_planet_circle_2));
        mCircle3.setImageBitmap(BitmapLoader.decodeResource(getContext(), R.drawable.app_img_planet_circle_3));
        // Each ring gets a shorter duration than the one before: 5000, 4000, then 3000.
        mCircle.setDuration(5000);
        mCircle2.setDuration(4000);
        mCircle3.setDuration(3000);
    }

    @Override
    public void showPlanetImage(@DrawableRes int resId) {
        // The planet image is decoded on each bind because it varies with the faction.
        mPlanet.setImageBitmap(BitmapLoader.decodeResource(getContext(), resId));
    }

    @Override
    public void showAvatar(@DrawableRes int avatarId, @StringRes int avatarNameId) {
        // ViewUtils puts the faction icon on this TextView, and the text is the faction name.
        ViewUtils.setDrawable(mAvatar, avatarId);
        mAvatar.setText(Biule.getStringResource(avatarNameId));
    }

    @Override
    public void showGravity(@StringRes int gravityId) {
        setTextLight(Biule.getStringResource(gravityId),
                R.string.planet_gravity,
                mGravity);
    }

    @Override
    public void showSpecies(@StringRes int speciesId) {
        setTextLight(Biule.getStringResource(speciesId),
                R.string.planet_species,
                mSpecies);
    }

    @Override
    public void showSkill(@StringRes int skillId) {
        setTextLight(Biule.getStringResource(skillId),
                R.string.planet_skill,
                mSkill);
    }

    @Override
    public void showTitle(@StringRes int titleId) {
        // TextView.setText(int) resolves the string resource itself.
        mPlanetName.setText(titleId);
    }

    @Override
    public void showProperty(String property) {
        mProperty.setText(property);
    }

    /**
     * Joins the label from tipId with the value and tints only the value. For example, a
     * 6-character label and a 3-character value make 9 characters, and the span covers 6 to 9.
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the tint.
     */
    private void setTextLight(String value, int tipId, TextView view) {
        SpannableString spanText = new SpannableString(Biule.getStringResource(tipId) + value);
        int primary = Biule.getColorResource(R.color.primary);
        spanText.setSpan(new ForegroundColorSpan(primary), spanText.length() - value.length(), spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(spanText);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onRecycled() {
        // Stops the rings when the holder is recycled so a reused holder does not keep animating.
        cancelCircleAnimator();
    }


    @Override
    public void cancelCircleAnimator() {
        mCircle.cancel();
        mCircle2.cancel();
        mCircle3.cancel();
    }

    @Override
    public void startCircleAnimator() {
        mCircle.start();
        mCircle2.start();
        mCircle3.start();
    }
}
