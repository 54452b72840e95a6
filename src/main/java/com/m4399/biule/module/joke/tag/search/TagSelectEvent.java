/*
 * Bus event carrying a chosen tag and a number for where it was picked. TagItemPresenter posts 8
 * for deletable rows and 9 for the others.
 */
package com.m4399.biule.module.joke.tag.search;

import com.m4399.biule.app.BaseEvent;
import com.m4399.biule.module.joke.tag.cell.TagCellModel;
import com.m4399.biule.module.joke.tag.detail.DetailActivity;
import com.wujilin.doorbell.Starter;

public class TagSelectEvent extends BaseEvent {
    private TagCellModel tag;
    private int source;

    public TagSelectEvent(TagCellModel tag, int source) {
        this.tag = tag;
        this.source = source;
    }

    public TagCellModel getTag() {
        return tag;
    }

    public void setTag(TagCellModel tag) {
        this.tag = tag;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    /**
     * Opens the detail screen for the event's tag id through the given starter.
     */
    public static void startDetail(TagSelectEvent event, Starter starter) {
        DetailActivity.start(event.getTag().getTagId(), starter);
    }
}
