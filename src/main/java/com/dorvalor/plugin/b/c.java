package com.dorvalor.plugin.b;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * The SDK's config store, one per process: the config file lies in the app's private files, and the
 * config in force is the last one loaded or applied.
 */
public class c {
    public static final String FILE = "dorvalor_config.json";
    private static c instance;
    private Context context;
    private b config;

    /** Keeps the latest context handed in; the config in force needs none. */
    public static synchronized c a(Context context) {
        if (instance == null) {
            instance = new c();
        }
        if (context != null) {
            instance.context = context;
        }
        return instance;
    }

    public boolean a() {
        return context.getFileStreamPath(FILE).exists();
    }

    public void a(com.dorvalor.plugin.a.e.c callback) {
        try (InputStream in = context.openFileInput(FILE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int read; (read = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, read);
            }
            b loaded = new b(out.toString("UTF-8"));
            config = loaded;
            callback.a(loaded);
        } catch (Exception e) {
            Log.w(com.dorvalor.plugin.a.h.c.TAG, "config unreadable", e);
        }
    }

    public void a(b config) {
        this.config = config;
    }

    public b b() {
        return config;
    }
}
