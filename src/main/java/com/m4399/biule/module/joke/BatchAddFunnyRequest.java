/*
 * Sends a POST to joke/addfunny whose one form field carries a list of string lists, filled in
 * when the base request asks for parameters.
 */
package com.m4399.biule.module.joke;

import com.m4399.biule.network.JsonApi;

import java.util.List;
import java.util.Map;

public class BatchAddFunnyRequest extends JsonApi {
    private List<List<String>> items;

    public BatchAddFunnyRequest(
            List<List<String>> items) {
        this.items = items;
    }

    @Override
    public String getPath() {
        return "joke/addfunny";
    }

    @Override
    public int getMethod() {
        return METHOD_POST;
    }

    @Override
    public void fillParams(Map<String, String> map) {
        // The field holds List.toString text, so a list of [1, 2] is sent as the string "[[1,
        // 2]]".
        map.put("arr", items.toString());
    }
}
