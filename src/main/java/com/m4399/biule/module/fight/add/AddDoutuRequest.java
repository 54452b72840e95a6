/*
 * Multipart upload request that posts a fight photo to the user_doutu/addDoutu path with a
 * to_doutu_id parameter and parses the response into a DoutuInfo. FightAddTask uses newRequest for
 * a new fight or newRoundRequest to answer an existing one, sends the request, and reads getResult
 * once the response has arrived.
 */
package com.m4399.biule.module.fight.add;

import com.google.gson.JsonObject;
import com.m4399.biule.file.MultipartRequest;

import java.util.Map;

public class AddDoutuRequest extends MultipartRequest {
    private int toDoutuId;

    private String photo;

    private DoutuInfo result;

    public AddDoutuRequest(int toDoutuId, String photo) {
        this.toDoutuId = toDoutuId;
        this.photo = photo;
    }

    private AddDoutuRequest(String photo) {
        this.photo = photo;
    }

    @Override
    public String getPath() {
        return "user_doutu/addDoutu";
    }

    @Override
    public void fillParams(Map<String, String> params) {
        params.put("to_doutu_id", Integer.toString(toDoutuId));

        addFile("doutu", photo);
    }

    @Override
    protected void onResult(JsonObject object) {
        result = DoutuInfo.fromJson(object);
    }

    public DoutuInfo getResult() {
        return result;
    }

    public static AddDoutuRequest newRequest(String photo) {
        return new AddDoutuRequest(photo);
    }

    public static AddDoutuRequest newRoundRequest(int fightId, String photo) {
        return new AddDoutuRequest(fightId, photo);
    }
}
