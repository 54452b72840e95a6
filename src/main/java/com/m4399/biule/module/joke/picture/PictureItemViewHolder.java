/*
 * Row view for a picture joke in the shared joke category layout. It looks up the picture count
 * container and text on top of the base views, and it carries out the presenter's requests to show
 * the count, reveal the bottom area and open the picture list.
 */
package com.m4399.biule.module.joke.picture;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.joke.JokeCategoryViewHolder;

public class PictureItemViewHolder extends JokeCategoryViewHolder<PictureItemContract.View, PictureItemContract
        .Presenter, PictureModel>
        implements PictureItemContract.View {
    private LinearLayout mPictureCountContainer;
    private TextView mPictureCount;

    public PictureItemViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        super.onFindView();
        mPictureCountContainer = findView(R.id.picture_count_container);
        mPictureCount = findView(R.id.picture_count);
    }

    @Override
    public void bindType(String type) {
        super.bindType(type);
    }

    @Override
    public void showBottomContainer(boolean visible) {
        // Only ever reveals the container; passing false leaves its current visibility as it was.
        if (visible) {
            mBottomContaier.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bindPictureCount(String count) {
        // The count container is made visible on every bind before the formatted count text is
        // set.
        mPictureCountContainer.setVisibility(View.VISIBLE);
        mPictureCount.setText(Biule.getStringResource(R.string.column_picture_count_template, count));
    }

    @Override
    public void startPictureActivity() {
        // The holder itself is passed as the Starter that launches the list screen.
        PictureActivity.start(this);
    }
}
