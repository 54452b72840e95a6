/*
 * A single-method contract that turns one JSON object into a value of type T.
 */
package com.m4399.biule.network;

import com.google.gson.JsonObject;

public interface ItemMapper<T> {
    T map(JsonObject json);
}
