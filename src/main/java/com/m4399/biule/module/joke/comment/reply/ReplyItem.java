/*
 * Keyed list item holding a user id, text content and an integer type next to the key it hands to
 * KeyedItem.
 */
package com.m4399.biule.module.joke.comment.reply;

import com.m4399.biule.module.base.recycler.KeyedItem;

public class ReplyItem extends KeyedItem {
    private int userId;
    private String content;
    private int type;

    public ReplyItem(int userId, String content, int type, String id) {
        // The id is the last constructor argument but is passed to KeyedItem first.
        super(id);

        this.userId = userId;
        this.content = content;
        this.type = type;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


}
