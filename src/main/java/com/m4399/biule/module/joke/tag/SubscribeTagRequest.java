/*
 * Sends a subscribe action for one tag to the user/subscribetag path; the tag id parameter and the
 * POST method come from TagRequest.
 */
package com.m4399.biule.module.joke.tag;

/**
 * 标签订阅/关注
 */
public class SubscribeTagRequest extends TagRequest {
	public SubscribeTagRequest(int tagId) {
		super(tagId);
	}

    public SubscribeTagRequest(int tagId, int secondaryId) {
        super(tagId, secondaryId);
    }

    @Override
	public String getPath() {
		return "user/subscribetag";
	}
}
