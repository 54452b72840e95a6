/*
 * Recycler row that shows one Fighter in a single FighterView with the sponsor badge turned on.
 * The holder listens to the FighterView itself and hands clicks on the fighter or its photo to the
 * presenter, dropping the view argument. showFighter and showBigPhoto draw into the FighterView
 * and open the image viewer.
 */
package com.m4399.biule.module.fight.gone;

import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.PresenterViewHolder;
import com.m4399.biule.module.fight.FighterView;
import com.m4399.biule.module.base.fragment.ImageViewer;
import com.m4399.biule.module.fight.Fighter;

public class GoneViewHolder extends PresenterViewHolder<GoneItemContract.View, GoneItemContract.Presenter, GoneItem>
        implements FighterView.OnFighterClickListener, GoneItemContract.View {
    private FighterView mSponsor;

    public GoneViewHolder(android.view.View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        super.onFindView();
        // Every later method uses mSponsor, so it has to be found here first.
        mSponsor = findView(R.id.fighter);
    }

    @Override
    public void onInitView() {
        super.onInitView();
        mSponsor.setSponsorBadgeVisible(true);
        // The holder, not the presenter, is the listener; it forwards each click itself.
        mSponsor.setOnFighterClickListener(this);
    }

    @Override
    public void showFighter(Fighter fighter) {
        mSponsor.showFighter(fighter);
    }

    @Override
    public void showBigPhoto(String photoUrl, int chances) {
        ImageViewer.showImageByName(photoUrl, chances);
    }

    @Override
    protected void onRecycled() {
        super.onRecycled();
        // Recycling of the row is passed on to the FighterView as well.
        mSponsor.recycle();
    }

    @Override
    public void onFighterClick(FighterView fighterView) {
        getPresenter().onFighterClick();
    }

    @Override
    public void onFighterPhotoClick(FighterView fighterView) {
        getPresenter().onFighterPhotoClick();
    }
}
