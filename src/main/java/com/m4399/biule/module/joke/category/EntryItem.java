/*
 * Plain holder for one clickable entry: an icon name, a label, a target URL and an analytics
 * event. createEntry fills all four, building the event from the given id with an empty second
 * argument.
 */
package com.m4399.biule.module.joke.category;

import com.m4399.biule.thirdparty.UmengEvent;

public class EntryItem {
    // 图标名称
    private String icon;
    // 名称
    private String label;
    // 目标页面
    private String url;
    private UmengEvent event;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public UmengEvent getEvent() {
        return event;
    }

    public void setEvent(UmengEvent event) {
        this.event = event;
    }

    /**
     * Icon and label are kept as the given strings; EntryPairPresenter hands them to the view
     * unchanged.
     */
    public static EntryItem createEntry(String icon, String label, String url, String eventId) {
        EntryItem entry = new EntryItem();
        entry.setEvent(new UmengEvent(eventId, ""));
        entry.setIcon(icon);
        entry.setLabel(label);
        entry.setUrl(url);
        return entry;
    }
}
