/*
 * Lets list items expose a TagModel; TagModel returns itself and ignores the setter.
 */
package com.m4399.biule.module.joke.tag;

public interface TagItem {
    TagModel getTag();

    void setTag(TagModel tag);
}
