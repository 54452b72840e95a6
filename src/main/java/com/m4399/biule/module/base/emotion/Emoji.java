/*
 * Immutable emoji descriptor that pairs a name with a drawable resource. Its text value is the
 * name wrapped in square brackets, so the name "smile" yields "[smile]". The adapter displays this
 * token and the edit text inserts it. Equality and hashing use only the name, so two emojis with
 * the same name but different icons compare equal.
 */
package com.m4399.biule.module.base.emotion;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

import java.io.Serializable;

public final class Emoji implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String mName;
    private final String mValue;

    @DrawableRes
    private final int mIcon;

    private Emoji(@NonNull String name, @DrawableRes int icon) {
        this.mName = name;
        this.mValue = "[" + this.mName + "]";
        this.mIcon = icon;
    }

    public String getName() {
        return mName;
    }

    public String getValue() {
        return mValue;
    }

    @DrawableRes
    public int getIcon() {
        return mIcon;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Emoji emoji = (Emoji) o;

        return mName.equals(emoji.mName);
    }

    @Override
    public int hashCode() {
        return mName.hashCode();
    }

    public static Emoji from(String name, @DrawableRes int icon) {
        return new Emoji(name, icon);
    }
}
