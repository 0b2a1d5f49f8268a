/*
 * STAND-IN for Google's Firebase Crashlytics, a Google service that can't be had here. It keeps
 * only the members the app calls and writes each message to the Android log (tag
 * "FirebaseCrashlytics"), so a run shows it.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";

    private static FirebaseCrashlytics instance;

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public void log(String message) {
        Log.i(TAG, message);
    }
}
