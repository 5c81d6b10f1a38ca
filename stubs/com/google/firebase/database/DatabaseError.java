/* Replacement for the Firebase Realtime Database client: why a read was cancelled. */
package com.google.firebase.database;

public class DatabaseError {
    private String message;

    public String getMessage() {
        return message;
    }
}
