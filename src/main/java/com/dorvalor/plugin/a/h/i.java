package com.dorvalor.plugin.a.h;

import android.content.Context;

/**
 * Stores a string in one of the SDK's preference files.
 */
public class i {
    public static void a(Context context, String file, String key, String value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
