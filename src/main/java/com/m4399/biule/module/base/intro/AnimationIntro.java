/*
 * Holds the resource ids for one intro page: a background drawable and a sequence of frame
 * drawables, whose first entry doubles as the static foreground.
 */
package com.m4399.biule.module.base.intro;

import android.support.annotation.ArrayRes;
import android.support.annotation.DrawableRes;

import com.m4399.biule.app.Biule;

public class AnimationIntro {
    @DrawableRes
    private int background;

    @ArrayRes
    private int[] frames;

    public AnimationIntro(@DrawableRes int background, @ArrayRes int[] frames) {
        this.background = background;
        this.frames = frames;
    }

    @DrawableRes
    public int getBackground() {
        return background;
    }

    @DrawableRes
    public int getForeground() {
        // An empty frames array makes this throw.
        return frames[0];
    }

    public int[] getFrames() {
        return frames;
    }

    /**
     * Resolves drawables by name and uses size for both the page count and each page's frame
     * count: key "intro" with size 2 gives backgrounds intro1 and intro2, and frames intro1_1 and
     * intro1_2 for the first page.
     */
    public static AnimationIntro[] loadIntros(String key, int size) {
        AnimationIntro[] intros = new AnimationIntro[size];
        for (int i = 0; i < intros.length; i++) {
            String background = key + (i + 1);

            int[] frames = new int[size];
            for (int j = 0; j < frames.length; j++) {
                frames[j] = Biule.getDrawableIdentifier(background + "_" + (j + 1));

            }

            intros[i] = new AnimationIntro(Biule.getDrawableIdentifier(background), frames);
        }

        return intros;
    }
}
