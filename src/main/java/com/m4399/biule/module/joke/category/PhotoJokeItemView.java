/*
 * Joke item view that can toggle its photo, load a photo with a GIF flag, and open a video player
 * by id.
 */
package com.m4399.biule.module.joke.category;

import com.m4399.biule.module.base.recycler.photo.Photo;
import com.m4399.biule.module.joke.JokeItemView;

public interface PhotoJokeItemView extends JokeItemView {
    void bindPhotoVisible(boolean visible);

    void bindPhoto(Photo photo, boolean isGif);

    void startVideoPlayer(int videoId);
}
