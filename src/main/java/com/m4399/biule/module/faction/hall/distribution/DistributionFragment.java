/*
 * Shows three planets in slots named gold, silver and copper, each with a character image, over a
 * layered galaxy background, along with four comets that float across the screen.
 * DistributionPresenter drives it: it fills each slot through showGold, showSilver and showCopper,
 * starts the float animation of the slot that matches the user's faction, and starts the comets. A
 * click on a planet goes back to the presenter, which calls startPlanet to open that faction's
 * planet. PlanetArray remembers which pair is animating so that stopAnimation can halt that pair
 * together with the comets.
 */
package com.m4399.biule.module.faction.hall.distribution;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.content.ContentFragment;
import com.m4399.biule.module.base.content.ContentLoadView;
import com.m4399.biule.module.base.image.FloatImageView;
import com.m4399.biule.module.faction.hall.planet.PlanetActivity;
import com.m4399.biule.util.BitmapLoader;
import com.m4399.biule.util.DensityUtils;
import com.m4399.biule.util.ImageLoader;

/**
 * 分布图
 */
public class DistributionFragment extends ContentFragment<DistributionViewInterface, DistributionPresenter, FactionList>
        implements View.OnClickListener, DistributionViewInterface {
    private FloatImageView mGold;
    private FloatImageView mSilver;
    private FloatImageView mCopper;
    private FloatImageView mGoldCharacter;
    private FloatImageView mSilverCharacter;
    private FloatImageView mCopperCharacter;
    private FloatImageView mComet1;
    private FloatImageView mComet2;
    private FloatImageView mComet3;
    private FloatImageView mComet4;
    /**
     * Holds the planet and character of the slot that last started animating. Both entries stay
     * null until a show*Animation call, and stopAnimation relies on that by skipping nulls.
     */
    FloatImageView[] PlanetArray = new FloatImageView[2];


    public DistributionFragment() {
        super();
        initName("page.faction.hall.distribution");
        initNavigationIcon(R.drawable.app_icon_back_white);
        initLayoutId(R.layout.app_fragment_faction_hall_distribution);
        initTitleResource(R.string.faction_distribution);
    }

    @Override
    protected void onInitContentLoadView(ContentLoadView loadView) {
        loadView.setBackgroundResource(R.color.lan_00071E);
    }

    @Override
    public void onFindView() {
        mGold = findView(R.id.gold);
        mSilver = findView(R.id.silver);
        mCopper = findView(R.id.copper);
        mGoldCharacter = findView(R.id.gold_character);
        mSilverCharacter = findView(R.id.silver_character);
        mCopperCharacter = findView(R.id.copper_character);
        mComet1 = findView(R.id.comet1);
        mComet2 = findView(R.id.comet2);
        mComet3 = findView(R.id.comet3);
        mComet4 = findView(R.id.comet4);
    }


    @Override
    public void onInitView(Bundle savedInstanceState) {
        // Only the three planet views get a click listener; the character and comet views get
        // none.
        mGold.setOnClickListener(wrap(this));
        mSilver.setOnClickListener(wrap(this));
        mCopper.setOnClickListener(wrap(this));

        int screenWidth = DensityUtils.getScreenWidth(getContext());
        int screenHeight = DensityUtils.getScreenHeight(getContext());

        Bitmap galacticBitmap = BitmapLoader.decodeResource(getContext(), R.drawable.app_img_galaxy);
        BitmapDrawable galacticBitmapDrawable = new BitmapDrawable(getResources(), galacticBitmap);

        Bitmap galacticSatelliteBitmap = BitmapLoader.decodeResource(getContext(), R.drawable.app_img_galaxy_satellite);
        BitmapDrawable galacticSatelliteBitmapDrawable = new BitmapDrawable(getResources(), galacticSatelliteBitmap);

        // LayerDrawable paints in array order, so the satellite image is drawn over the galaxy
        // image.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{galacticBitmapDrawable, galacticSatelliteBitmapDrawable});
        getView().setBackgroundDrawable(layerDrawable);

        // Each comet is offset horizontally by the screen width, and vertically by the gap from
        // its y to half or all of the screen height; mComet3 instead uses half the width and half
        // the height. All four repeat on a 6000 ms cycle, and the delays of 0, 1500, 3000 and 4500
        // ms start one comet every quarter cycle. For example, on a 1920-pixel-tall screen with
        // mComet1 at y=200, its vertical offset is 960 - 200 = 760.
        setAnimator(mComet1, screenWidth, (int) (screenHeight / 2 - mComet1.getY()), 0, 6000);
        setAnimator(mComet2, screenWidth, (int) (screenHeight - mComet2.getY()), 1500, 6000);
        setAnimator(mComet3, screenWidth / 2, screenHeight / 2, 3000, 6000);
        setAnimator(mComet4, screenWidth, (int) (screenHeight - mComet4.getY()), 4500, 6000);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gold:
                getPresenter().onGoldClick();
                break;
            case R.id.silver:
                getPresenter().onSilverClick();
                break;
            case R.id.copper:
                getPresenter().onCopperClick();
                break;
            default:
                break;
        }
    }

    @Override
    public void startPlanet(int faction) {
        // The faction id comes from the presenter's planetFactionIds entry for the clicked slot.
        PlanetActivity.start(faction, getStarter());
    }

    @Override
    public void showCometAnimation() {
        mComet1.startAnimator();
        mComet2.startAnimator();
        mComet3.startAnimator();
        mComet4.startAnimator();
    }

    @Override
    public void showGold(@DrawableRes int[] drawableIds) {
        // Index 0 is the planet drawable and index 1 the character drawable, as built by the
        // presenter's getPlanetDrawables. The character id is 0 when this slot is not the user's
        // faction.
        ImageLoader.load(getContext(), drawableIds[0], mGold);
        ImageLoader.load(getContext(), drawableIds[1], mGoldCharacter);
    }

    @Override
    public void showSilver(@DrawableRes int[] drawableIds) {
        ImageLoader.load(getContext(), drawableIds[0], mSilver);
        ImageLoader.load(getContext(), drawableIds[1], mSilverCharacter);
    }

    @Override
    public void showCopper(@DrawableRes int[] drawableIds) {
        ImageLoader.load(getContext(), drawableIds[0], mCopper);
        ImageLoader.load(getContext(), drawableIds[1], mCopperCharacter);
    }

    @Override
    public void showGoldAnimation() {
        // Records this pair so that stopAnimation can stop it later.
        PlanetArray[0] = mGold;
        PlanetArray[1] = mGoldCharacter;
        mGoldCharacter.startAnimator();
        mGold.startAnimator();
    }

    @Override
    public void showSilverAnimation() {
        PlanetArray[0] = mSilver;
        PlanetArray[1] = mSilverCharacter;
        // Only the silver slot switches both of its views to float direction 2; gold and copper
        // keep the direction the views already had.
        mSilverCharacter.setFloatDirection(2);
        mSilver.setFloatDirection(2);
        mSilverCharacter.startAnimator();
        mSilver.startAnimator();
    }

    @Override
    public void showCopperAnimation() {
        PlanetArray[0] = mCopper;
        PlanetArray[1] = mCopperCharacter;
        mCopperCharacter.startAnimator();
        mCopper.startAnimator();
    }


    /**
     * Shared comet setup: offset, endless repeat, start delay, float direction 1 and cycle length.
     * The animation itself begins later, in showCometAnimation.
     */
    private void setAnimator(FloatImageView imageView, int startX, int startY, int delay, int duration) {
        imageView.setOffset(startX, startY);
        imageView.setRepeat(true);
        imageView.setDelay(delay);
        imageView.setFloatDirection(1);
        imageView.setDuration(duration);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void stopAnimation() {
        // Stops the recorded planet pair, if any, and then all four comets.
        for (FloatImageView image : PlanetArray) {
            if (null != image) {
                image.stopAnimator();
            }
        }
        mComet1.stopAnimator();
        mComet2.stopAnimator();
        mComet3.stopAnimator();
        mComet4.stopAnimator();
    }
}
