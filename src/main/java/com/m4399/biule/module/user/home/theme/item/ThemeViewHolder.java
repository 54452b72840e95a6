/*
 * View holder for a theme cell that renders through ThemeLayout and opens the cover preview when
 * the layout reports an image tap.
 */
package com.m4399.biule.module.user.home.theme.item;

import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.PresenterViewHolder;
import com.m4399.biule.module.user.home.theme.preview.PreviewActivity;
import com.m4399.biule.route.SchemeRouter;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.wujilin.doorbell.Doorbell;

public class ThemeViewHolder extends PresenterViewHolder<ThemeItemContract.View, ThemeItemContract.Presenter, ThemeItemData>
        implements ThemeItemContract.View, ThemeLayout.OnImageClickListener {

    private ThemeLayout mThemeLayout;

    public ThemeViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        mThemeLayout = findView(R.id.grid);
    }

    @Override
    public void onInitView() {
        mThemeLayout.setImageClickListener(this);
    }

    @Override
    public void showPhoto(ThemeItemData data) {
        // A fresh snapshot is built on every bind, so the lock and current flags reflect the data
        // at bind time.
        mThemeLayout.onLoad(new ThemeItemState(data));
    }

    @Override
    public void onImageClick(ThemeItemState theme) {
        // Items shown as the cover also log an analytics event, and this happens before the
        // preview check.
        if (theme.isShownAsCover()) {
            UmengAnalytics.onEventParameter("action_user_individuation", "name", "\u5c01\u9762\u9879");
        }

        // The preview opens only when the ring call on the login door returns true.
        if (Doorbell.ring(SchemeRouter.LOGIN_DOOR)) {
            PreviewActivity.start(getStarter(), theme);
        }
    }

    @Override
    protected void onRecycled() {
        mThemeLayout.recycle();
    }
}
