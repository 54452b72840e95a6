/*
 * Holds one tag page's result: the tag with its own subscription flag, the talent users, and a
 * separate subscribed flag. The presenter's onResume treats that flag as a one-time request to
 * redraw the header, then resets it.
 */
package com.m4399.biule.module.joke.tag.detail;

import com.m4399.biule.app.SceneModel;
import com.m4399.biule.module.joke.tag.TagItem;
import com.m4399.biule.module.joke.tag.TagModel;
import com.m4399.biule.module.user.cell.UserCell;

import java.util.List;

/**
 * Joke tag detail data.
 */
public class TagDetailData extends SceneModel implements TagItem {
    private TagModel tag;
    private List<UserCell> users;
    private boolean subscribed;

    @Override
    public TagModel getTag() {
        return tag;
    }

    @Override
    public void setTag(TagModel tag) {
        this.tag = tag;
    }

    public void setUsers(List<UserCell> users) {
        this.users = users;
    }

    public List<UserCell> getUsers() {
        return users;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }
}
