package com.dorvalor.plugin.a.h;

import android.util.Log;

/**
 * Records the SDK's events: each is logged under the SDK's tag.
 */
public class c {
    public static final String TAG = "dorvalor";

    public static void c(String event) {
        Log.i(TAG, "event " + event);
    }
}
