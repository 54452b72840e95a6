/*
 * Event that carries a chosen TagModel; AddTagTask posts one on the main bus after a tag is
 * created.
 */
package com.m4399.biule.module.joke.tag.search;

import com.m4399.biule.app.BaseEvent;

public class TagSelectedEvent extends BaseEvent {
    private TagModel item;

    public TagSelectedEvent(TagModel item) {
        this.item = item;
    }

    public TagModel getTag() {
        return item;
    }

    public void setTag(TagModel item) {
        this.item = item;
    }
}
