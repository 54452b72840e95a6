/*
 * Binds one picture joke row and handles its clicks. It fills the category label, bottom container
 * and picture count, and it either opens the picture detail screen or the picture list, logging an
 * analytics event for each.
 */
package com.m4399.biule.module.joke.picture;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.joke.JokeCategoryPresenter;
import com.m4399.biule.module.joke.picture.detail.PictureDetailActivity;
import com.m4399.biule.thirdparty.UmengAnalytics;

public class PictureItemPresenter extends JokeCategoryPresenter<PictureItemContract.View, PictureModel>
        implements PictureItemContract
                        .Presenter {

    @Override
    protected void onBindItem(PictureItemContract.View view, PictureModel item) {
        super.onBindItem(view, item);
        getView().bindType(Biule.getStringResource(R.string.column_picture));
        getView().showBottomContainer(true);
        // The shown count is one more than the model's picture count, so a model reporting 4 is
        // bound as "5".
        getView().bindPictureCount(String.valueOf(item.getPictureCount() + 1));
    }

    @Override
    public void onItemClick() {
        // Opens the detail pager for this joke's id, starting from the row's own view.
        PictureDetailActivity.start(getItem().getJokeId(), getView().getStarter());
        UmengAnalytics.onEvent("action_atlas_detail");
    }

    @Override
    public void onClick() {
        // PictureListFactory clears this flag for every item it parses, so inside the picture list
        // a label tap falls through to onItemClick and opens the detail screen instead of
        // reopening the list.
        boolean canClick = getItem().isTypeLabelCanClick();
        if (canClick) {
            getView().startPictureActivity();
            UmengAnalytics.onEvent("action_atlas_category");
        } else {
            onItemClick();
        }
    }
}
