/*
 * Sends an unsubscribe action for one tag to the user/unsubscribetag path, with the parameters and
 * method from TagRequest.
 */
package com.m4399.biule.module.joke.tag;

/**
 * 取消标签订阅/关注
 */
public class UnsubscribeTagRequest extends TagRequest {
	public UnsubscribeTagRequest(int tagId) {
		super(tagId);
	}

    public UnsubscribeTagRequest(int tagId, int secondaryId) {
        super(tagId, secondaryId);
    }

    @Override
	public String getPath() {
		return "user/unsubscribetag";
	}
}
