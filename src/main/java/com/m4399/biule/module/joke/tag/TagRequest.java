/*
 * Base for tag subscription calls: each request is a POST whose only parameter is the tag id under
 * tag_id, and subclasses supply the path. The secondary id is kept and readable through its getter
 * but is not put into the parameters.
 */
package com.m4399.biule.module.joke.tag;

import com.m4399.biule.network.JsonApi;

import java.util.Map;

public abstract class TagRequest extends JsonApi {
	private int tagId;
	private int secondaryId;

	/**
	 * With this constructor secondaryId stays 0.
	 */
	public TagRequest(int tagId) {
		this.tagId = tagId;
	}

    public TagRequest(int tagId, int secondaryId) {
        this.tagId = tagId;
        this.secondaryId = secondaryId;
    }

	@Override
	public int getMethod() {
		return METHOD_POST;
	}

	@Override
	public void fillParams(Map<String, String> params) {
		params.put(TagModel.TAG_ID_KEY, tagId + "");
	}

    public int getSecondaryId() {
        return secondaryId;
    }
}
