// Stand-in for the TopOn ad SDK's entry point (an ad service, not rebuilt). Its ads fill only
// after a successful init for this app, answer on the main thread and show as a placeholder.
package com.anythink.core.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public final class ATSDK {
    private static Context initialised;

    private ATSDK() {
    }

    public static String getSDKVersionName() {
        return "stand-in 1.0";
    }

    public static void init(Context context, String appId, String appKey, Object networkConfig, ATSDKInitListener listener) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            listener.onFail("app id and app key are required");
            return;
        }
        initialised = context.getApplicationContext();
        listener.onSuccess();
    }

    public static void testModeDeviceInfo(Context context, DeviceInfoCallback callback) {
        Map<String, Object> info = new HashMap<>();
        info.put("model", Build.MODEL);
        info.put("sdk_int", Build.VERSION.SDK_INT);
        info.put("android_id", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        callback.deviceInfo(new JSONObject(info).toString());
    }

    /** Answers an ad load on the main thread: filled once init succeeded for this app. */
    public static void load(Context context, Runnable filled, Consumer<AdError> failed) {
        Runnable answer = initialised != null && initialised == context.getApplicationContext() ? filled
                : () -> failed.accept(new AdError("no fill: ATSDK.init has not succeeded"));
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /** The plain placeholder every ad of the stand-in shows. */
    public static View placeholder(Context context) {
        TextView ad = new TextView(context);
        ad.setText("Ad");
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.rgb(30, 110, 200));
        return ad;
    }
}
