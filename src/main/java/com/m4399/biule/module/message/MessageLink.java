package com.m4399.biule.module.message;

import com.m4399.biule.util.StringUtils;

/**
 * 通知：内容链接
 */
public class MessageLink {
    private String text;
    private String url;

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Text that StringUtils treats as blank counts as absent.
     */
    public boolean hasText() {
        return !StringUtils.isBlank(text);
    }

    /**
     * Each factory sets one field and leaves the other null.
     */
    public static MessageLink ofText(String text) {
        MessageLink link = new MessageLink();
        link.setText(text);
        return link;
    }

    public static MessageLink ofUrl(String url) {
        MessageLink link = new MessageLink();
        link.setUrl(url);
        return link;
    }
}
