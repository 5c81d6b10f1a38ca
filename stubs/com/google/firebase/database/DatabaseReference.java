/*
 * Replacement for the Firebase Realtime Database client: a path into the in-process JSON tree of
 * FirebaseDatabase. Paths split on "/"; a value read once reaches its listener on the main thread
 * after the call has returned, as an answer from a server does.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(database, path + "/" + name);
    }

    /** Stores the object's JSON form under this path; null removes the node. */
    public void setValue(Object value) {
        String[] keys = keys();
        JsonElement tree = value == null ? null : new Gson().toJsonTree(value);
        synchronized (database) {
            JsonObject parent = database.root;
            for (int i = 0; i < keys.length - 1; i++) {
                JsonElement next = parent.get(keys[i]);
                if (next == null || !next.isJsonObject()) {
                    next = new JsonObject();
                    parent.add(keys[i], next);
                }
                parent = next.getAsJsonObject();
            }
            if (tree == null) {
                parent.remove(keys[keys.length - 1]);
            } else {
                parent.add(keys[keys.length - 1], tree);
            }
        }
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        JsonElement node;
        synchronized (database) {
            node = database.root;
            for (String key : keys()) {
                node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(key) : null;
            }
            node = node == null ? null : node.deepCopy();
        }
        final DataSnapshot snapshot = new DataSnapshot(node);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }

    private String[] keys() {
        return java.util.Arrays.stream(path.split("/")).filter(k -> !k.isEmpty()).toArray(String[]::new);
    }
}
