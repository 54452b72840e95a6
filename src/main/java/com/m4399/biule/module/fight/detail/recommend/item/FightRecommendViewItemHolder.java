/*
 * Shows one recommended fight as a PhotoLayout. It loads the photo the presenter passes in,
 * recycles the image when the row is recycled, and turns image taps into presenter clicks.
 */
package com.m4399.biule.module.fight.detail.recommend.item;

import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.image.PhotoLayout;
import com.m4399.biule.module.base.recycler.PresenterViewHolder;
import com.m4399.biule.module.base.recycler.photo.Photo;
import com.m4399.biule.module.fight.FightData;

public class FightRecommendViewItemHolder
        extends PresenterViewHolder
        <
                FightRecommendItemContract.View,
                FightRecommendItemContract.Presenter, FightData>
        implements
        PhotoLayout.OnImageClickListener,
        FightRecommendItemContract.View {
    private PhotoLayout mPhoto;

    public FightRecommendViewItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        super.onFindView();
        mPhoto = (PhotoLayout) findView(R.id.photo);
    }

    @Override
    public void onInitView() {
        super.onInitView();
        mPhoto.setOnImageClickListener(this);
    }

    @Override
    public void loadPhoto(Photo photo) {
        mPhoto.load(photo, false);
    }

    @Override
    protected void onRecycled() {
        // mPhoto is only assigned in onFindView, so this check covers a holder that is recycled
        // before that point.
        if (mPhoto != null) {
            mPhoto.recycle();
        }
    }

    @Override
    public void onImageClick(boolean overlay) {
        // The overlay flag is ignored, so any tap on the image counts as a click on the item.
        getPresenter().onItemClick();
    }
}
