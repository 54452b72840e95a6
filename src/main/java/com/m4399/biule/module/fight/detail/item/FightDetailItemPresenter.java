/*
 * Drives one picture row of the fight detail list. Binding copies the author, time, avatar, photo,
 * favor state and legality into the view. Each tap callback logs an analytics event, navigates, or
 * sends the favor request. A favor tap sends an AddFunnyRequest with the next power value; on
 * success it updates the bound item and re-renders the favor button, and in scene 37 it also posts
 * the current user's profile and the new position to the event buses. Avatar, item and photo taps
 * navigate only for legal items.
 */
package com.m4399.biule.module.fight.detail.item;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.event.Buses;
import com.m4399.biule.module.base.fragment.ImageViewer;
import com.m4399.biule.module.base.recycler.ItemPresenter;
import com.m4399.biule.module.fight.detail.FightPosition;
import com.m4399.biule.module.fight.imagepage.FightImageDetailActivity;
import com.m4399.biule.module.fight.imagepage.item.FightImageItemData;
import com.m4399.biule.module.fight.more.FightMoreFragment;
import com.m4399.biule.module.joke.more.MoreFragment;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.thirdparty.UmengAnalytics;

/**
 * 斗图详情界面单图
 *
 */
public class FightDetailItemPresenter extends ItemPresenter<FightDetailItemContract.View, FightDetailData>
    implements FightDetailItemContract.Presenter {

    @Override
    protected void onBindItem(FightDetailItemContract.View view, FightDetailData item) {
        getView().bindNickName(item.getUsername());

        // Pending items show the just-now string instead of their stored time.
        getView().bindTime(item.isPending() ? Biule.getStringResource(R.string.just_now) : item.getTime());

        getView().loadAvatar(item.getIcon());
        getView().loadPhoto(item.getPhoto());

        // The favor button is always visible here and is disabled once the item is already funny,
        // so a row can be favored only while it is not funny.
        getView().bindFavor(item.isFunny(), item.getPower() + "", true, !item.isFunny());

        getView().bindStatus(item.isLegal(), item.getStatusTip());
    }

    @Override
    public void onAvatarClick() {
        UmengAnalytics.onEvent("action_fight_follow_user");

        FightDetailData fight = getItem();

        if (fight != null && fight.isLegal()) {
            getView().startHome(fight.getUserId());
        }
    }

    @Override
    public void onItemClick() {
        FightDetailData item = getItem();
        // Opening the image detail screen is skipped in scene 37, when no item is bound or the
        // view is gone, and for items that are not legal.
        if (item != null && getView() != null && 37 != getScene() && item.isLegal()) {
            FightImageDetailActivity.start(item.getId(), getView().getStarter());
        }
    }

    @Override
    public void onFavorClick() {
        final FightDetailData item = getItem();

        // The request carries power + 1 as the new value. The local item changes only in
        // onSuccess, so a call that does not succeed leaves the button as it was bound.
        ApiManager.requestWithAuth(new AddFunnyRequest(item.getId(), true, item.getToDoutuId(), item.getPower() + 1),
            true).subscribe(new ApiSubscriber<AddFunnyRequest>() {
                @Override
                public void onSuccess(AddFunnyRequest request) {
                    // The value is recomputed from the item: power 4 becomes 5, and the view then
                    // gets the text 5 with the button checked and disabled.
                    int power = item.getPower() + 1;
                    item.setPower(power);
                    item.setFunny(true);
                    FightDetailItemPresenter.this.getView().bindFavor(item.isFunny(), item.getPower() + "", true, false);

                    // In scene 37 other screens are told of the change. A FightImageItemData
                    // holding only the current user's id, name and avatar goes on the main bus,
                    // and a FightPosition with the item id and new power goes on the secondary
                    // bus.
                    if (37 == FightDetailItemPresenter.this.getScene()) {
                        UserManager userManager = UserManager.getInstance();

                        final FightImageItemData fightImage = new FightImageItemData();
                        fightImage.setUserId(userManager.getUserId());
                        fightImage.setUsername(userManager.getUsername());
                        fightImage.setIcon(userManager.getAvatarUrl());
                        Buses.postToMainBus(fightImage);

                        Buses.postToSecondaryBus(new FightPosition(item.getId(), power));
                    }
                }

                @Override
                public void showFailure(AddFunnyRequest request, String message, boolean show) {
                }
            });
    }

    @Override
    public void onShareClick() {
        UmengAnalytics.onEvent("action_fight_follow_share");

        // The same value 2 is passed to both the share sheet and the more sheet.
        MoreFragment.show(getItem(), 2);
    }

    @Override
    public void onMoreClick() {
        UmengAnalytics.onEvent("action_fight_follow_canvass");

        FightMoreFragment.show(getItem(), 2);
    }

    @Override
    public void onPhotoClick() {
        UmengAnalytics.onEvent("action_fight_photo");

        FightDetailData fight = getItem();

        if (fight != null && fight.isLegal()) {
            // The viewer is opened by the photo's name and the item id, not by URL.
            ImageViewer.showImageByName(fight.getPhoto().getPhotoName(), fight.getId());
        }
    }

}
