/*
 * Parses a system push: after the base class parses the shared fields, the integer under the JSON
 * key content is stored as the content type.
 */
package com.m4399.biule.module.app.push;

import com.google.gson.JsonObject;
import com.m4399.biule.util.GsonUtils;

public class SystemPushModel extends PushModel {
    private int mContentType;

    public int getContentType() {
        return mContentType;
    }

    public void setContentType(int contentType) {
        this.mContentType = contentType;
    }

    @Override
    public void parse(JsonObject object) {
        super.parse(object);

        mContentType = GsonUtils.getInt(object, "content");
    }
}
