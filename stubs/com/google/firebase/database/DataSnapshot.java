/*
 * Replacement for the Firebase Realtime Database client: the value of one node of the in-process
 * JSON tree, turned into the class that the caller asks for.
 */
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class DataSnapshot {
    private final JsonElement node;

    DataSnapshot(JsonElement node) {
        this.node = node;
    }

    /** Null where nothing is stored. */
    public <T> T getValue(Class<T> type) {
        if (node == null || node.isJsonNull()) {
            return null;
        }
        return new Gson().fromJson(node, type);
    }
}
