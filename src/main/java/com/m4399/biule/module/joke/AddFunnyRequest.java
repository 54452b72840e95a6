/*
 * Builds a POST request to joke/addfunny that records a funny or unfunny vote for one joke. The
 * boolean vote becomes 1 or 0, and an optional extra flag defaults to 0. A list position can be
 * kept for the caller to read back, but only the id, the vote and the flag are sent.
 */
package com.m4399.biule.module.joke;

import com.m4399.biule.network.JsonApi;

import java.util.Map;

public class AddFunnyRequest extends JsonApi {
    private int extraFlag;
    private int funnyValue;
    private int jokeId;
    private int position;

    public AddFunnyRequest(int jokeId, boolean funny) {
        this.jokeId = jokeId;
        this.funnyValue = funny ? 1 : 0;
        this.extraFlag = 0;
    }

    public AddFunnyRequest(int jokeId, boolean funny, int position) {
        this(jokeId, funny);
        this.position = position;
    }

    public AddFunnyRequest(int jokeId, boolean funny, boolean unjokeLove) {
        this(jokeId, funny);
        this.extraFlag = unjokeLove ? 1 : 0;
    }

    public int getFunnyValue() {
        return funnyValue;
    }

    public int getPosition() {
        return position;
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
    public void fillParams(Map<String, String> paramMap) {
        String format = "[[%s,%s,%s]]";
        // Example: jokeId 12, funny true and extra flag 0 give arr = [[12,1,0]].
        String params = String.format(format, jokeId, funnyValue, extraFlag);
        paramMap.put("arr", params);
    }
}
