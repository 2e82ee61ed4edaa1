// Stand-in for the drama SDK's entry point (a content server with a player, not served by any
// registry): init reads the settings file from the app's assets, start reports whether it could.
package com.bytedance.sdk.dp;

import android.content.Context;

import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class DPSdk {
    static boolean started;
    private static JSONObject settings;
    private static String failure = "DPSdk.init was not called";
    private static final IDPWidgetFactory FACTORY = new IDPWidgetFactory();

    private DPSdk() {
    }

    public interface StartListener {
        void onStartComplete(boolean isSuccess, String message);
    }

    public static void init(Context context, String settingsFile, DPSdkConfig config) {
        started = false;
        settings = null;
        try (InputStream in = context.getAssets().open(settingsFile)) {
            settings = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            failure = "settings file " + settingsFile + " unreadable: " + e;
        }
    }

    public static void start(StartListener listener) {
        started = settings != null;
        listener.onStartComplete(started, started ? "success" : failure);
    }

    public static IDPWidgetFactory factory() {
        return FACTORY;
    }
}
