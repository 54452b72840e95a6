/*
 * Joke item presenter that also reacts to a photo tap and is told whether the photo was a GIF.
 */
package com.m4399.biule.module.joke.category;

import com.m4399.biule.module.joke.JokeItemPresentable;
import com.m4399.biule.module.joke.JokeModel;

public interface PhotoJokeItemPresentable extends JokeItemPresentable<PhotoJokeItemView, JokeModel> {
    void onPhotoClick(boolean gif);
}
