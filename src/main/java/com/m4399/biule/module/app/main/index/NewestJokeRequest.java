/*
 * Requests the newest jokes from the list/getnew path with refreshing turned off, and parses each
 * list item into a JokeModel.
 */
package com.m4399.biule.module.app.main.index;

import com.google.gson.JsonObject;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.joke.JokeModel;
import com.m4399.biule.network.ListRequest;

public class NewestJokeRequest extends ListRequest {
    public NewestJokeRequest() {
        setPath("list/getnew");
        setRefreshable(false);
    }

    public NewestJokeRequest(int nav) {
        super(nav);
        setPath("list/getnew");
        setRefreshable(false);
    }

    public JokeModel toJoke(JsonObject json) {
        return JokeModel.from(json);
    }

    public boolean isSessionExpired() {
        // IndexPresenter treats this code as an expired session and shows the empty state instead
        // of the items.
        return getCode() == 655;
    }

    @Override
    public AdapterItem parseItem(JsonObject json) {
        return toJoke(json);
    }
}
