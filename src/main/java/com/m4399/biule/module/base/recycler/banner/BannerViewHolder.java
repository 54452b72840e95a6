/*
 * Holder for a standalone banner row that implements BannerItemView by loading the given URL into
 * its ImageView with Glide, with the downloaded source cached on disk.
 */
package com.m4399.biule.module.base.recycler.banner;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.PresenterViewHolder;

public class BannerViewHolder extends PresenterViewHolder<BannerItemView, BannerItemPresentable, Banner>
        implements BannerItemView {
    private ImageView mImage;

    public BannerViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        mImage = findView(R.id.image);
    }

    @Override
    public void showBanner(String url) {
        // SIZE_ORIGINAL loads the image at its own size rather than scaling it to the ImageView's
        // measured size.
        Glide.with(getContext())
                .load(url)
                .placeholder(R.color.placeholder)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(mImage);
    }
}
