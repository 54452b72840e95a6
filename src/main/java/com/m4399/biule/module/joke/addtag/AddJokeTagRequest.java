/*
 * Request for the joke_tagmanage/addJokeTag path, sending the joke id and tag id as the string
 * parameters joke_id and tag_id.
 */
package com.m4399.biule.module.joke.addtag;

import com.m4399.biule.network.JsonApi;

import java.util.Map;

public class AddJokeTagRequest extends JsonApi {
    private int jokeId;
    private int tagId;

    public AddJokeTagRequest(int jokeId, int tagId) {
        this.jokeId = jokeId;
        this.tagId = tagId;
    }

    @Override
    public String getPath() {
        return "joke_tagmanage/addJokeTag";
    }

    @Override
    public void fillParams(Map<String, String> params) {
        // The ints become strings by concatenation, e.g. 42 becomes "42".
        params.put("joke_id", jokeId + "");
        params.put("tag_id", tagId + "");
    }
}
