/*
 * Stand-in for Firebase Performance Monitoring's FirebasePerfUrlConnection (com.google.firebase:firebase-perf,
 * not served): the connection is returned as it is, unmeasured. Only what the app calls.
 */
package com.google.firebase.perf.network;

public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        // Unlike the library, which wraps an HTTP or HTTPS connection to time it, this gives back
        // the same object.
        return connection;
    }
}
