/*
 * Grid cell view for one emotion: a photo, a name label and an occupy corner marker. It forwards
 * image clicks and the unfavorite dialog's confirm to the presenter.
 */
package com.m4399.biule.module.emotion;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.image.PhotoLayout;
import com.m4399.biule.module.base.recycler.PresenterViewHolder;
import com.m4399.biule.module.base.recycler.photo.Photo;

public class EmotionViewHolder extends PresenterViewHolder<
        EmotionItemContract.View, EmotionItemContract.Presenter, EmotionItemModel>
        implements EmotionItemContract.View {
    private PhotoLayout mPhoto;
    private TextView mLabel;
    private ImageView mOccupy;

    public EmotionViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        super.onFindView();
        mPhoto = findView(R.id.photo);
        mLabel = findView(R.id.name);
        mOccupy = findView(R.id.corner_occupy);
    }

    @Override
    public void onInitView() {
        super.onInitView();
        mPhoto.setOnImageClickListener(new PhotoLayout.OnImageClickListener() {
            @Override
            public void onImageClick(boolean logicGif) {
                // The logicGif flag is not used; every image click goes to onItemClick.
                getPresenter().onItemClick();
            }
        });
    }

    @Override
    protected void onRecycled() {
        // Releases the photo when the holder is recycled, so a reused cell does not keep the old
        // image.
        mPhoto.recycle();
    }

    @Override
    public void bindPhoto(Photo photo) {
        mPhoto.load(photo, false, false);
    }

    @Override
    public void showCollectedEmotion(int nameResourceId, int iconResourceId) {
        // The label is forced visible, since setLabel may have hidden it on an earlier bind.
        mLabel.setVisibility(android.view.View.VISIBLE);
        mLabel.setText(nameResourceId);
        // Loads a drawable resource instead of a Photo, so this cell shows an icon, not an emotion
        // image.
        mPhoto.load(iconResourceId);
    }

    @Override
    public void showOccupy(boolean visible) {
        if (visible) {
            mOccupy.setVisibility(android.view.View.VISIBLE);
        } else {
            // GONE, not INVISIBLE, so the hidden marker takes no layout space.
            mOccupy.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public void showUnfavoriteDeletedEmotionDialog() {
        Biule.newAlertDialogBuilder(getContext())
                .setMessage(R.string.unfavorite_deleted_emotion_confirm_message)
                .setPositiveButton(R.string.unfavorite, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The position is read when the button is clicked, not when the dialog
                        // opens, so it matches the adapter at that moment.
                        getPresenter().onUnfavoriteClick(getAdapterPosition());
                    }
                })
                .show();
    }

    @Override
    public void setLabel(boolean show, String label) {
        // The text is set even when the label is hidden, so it is already in place if the label is
        // shown later.
        mLabel.setVisibility(show ? android.view.View.VISIBLE : android.view.View.GONE);
        mLabel.setText(label);
    }
}
