/*
 * Contract for types that can turn themselves into a Gson JsonObject.
 */
package com.m4399.biule.app;

import com.google.gson.JsonObject;

public interface ToJsonObject {

    JsonObject toJson();
}
