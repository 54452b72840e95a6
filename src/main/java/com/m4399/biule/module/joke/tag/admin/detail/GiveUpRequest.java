/*
 * JSON API call to path "joke_tagmanage/giveUpManager", adding no parameters of its own.
 */
package com.m4399.biule.module.joke.tag.admin.detail;

import com.m4399.biule.network.JsonApi;

public class GiveUpRequest extends JsonApi {
    @Override
    public String getPath() {
        return "joke_tagmanage/giveUpManager";
    }
}
