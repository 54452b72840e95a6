/*
 * Callbacks that show or hide the posted-joke bar.
 */
package com.m4399.biule.module.joke.post;

import com.m4399.biule.app.ViewInterface;

public interface JokePostedViewInterface extends ViewInterface {
    void onShow();

    void onDismiss();
}
