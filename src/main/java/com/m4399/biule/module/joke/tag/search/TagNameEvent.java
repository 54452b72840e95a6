/*
 * Event that carries a tag name string; the name is set at construction and can be replaced later
 * through the setter.
 */
package com.m4399.biule.module.joke.tag.search;

import com.m4399.biule.app.BaseEvent;

public class TagNameEvent extends BaseEvent {
    private String tagName;

    public TagNameEvent(String tagName) {
        this.tagName = tagName;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
