/*
 * Exposes three methods to uni-app JavaScript. requestAllDrama fetches a page of dramas from
 * DPSdk, and testSyncFunc returns a fixed object. agreePrivacy records consent, then initializes
 * DPSdk, Pangle (TTAdSdk) and TopOn (ATSDK). DPSdk.start is only called from the Pangle success
 * callback, so DPSdk starts only after Pangle init succeeds. Each result reaches JavaScript as a
 * fastjson object with "code" and "msg".
 */
package com.lansatia.xiongmaozhidian.plugin;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.ATSDKInitListener;
import com.anythink.core.api.DeviceInfoCallback;
import com.bytedance.sdk.dp.DPDrama;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.gson.Gson;
import com.lansatia.xiongmaozhidian.CustomApplication;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import java.util.List;
import java.util.Map;

public class DramaModule extends UniModule {

    private static final String TAG = "Test";

    @UniJSMethod(uiThread = true)
    public void requestAllDrama(JSONObject options, UniJSCallback callback) {
        // page and count must be present: a missing key yields null, and unboxing it to int
        // throws.
        int page = options.getInteger("page");
        int count = options.getInteger("count");
        Boolean order = options.getBoolean("order");
        // With no callback, no request is made at all.
        if (callback != null) {
            DPSdk.factory().requestAllDrama(page, count, order, new IDPWidgetFactory.DramaCallback() {
                @Override
                public void onError(int code, String msg) {
                    JSONObject data = new JSONObject();
                    // The SDK's error code and message are passed to JavaScript unchanged.
                    data.put("code", code);
                    data.put("msg", msg);
                    callback.invoke(data);
                }

                @Override
                public void onSuccess(List<? extends DPDrama> list, Map<String, Object> info) {
                    Log.e(TAG, "onSuccess: ***" + new Gson().toJson(list));
                    JSONObject data = new JSONObject();
                    data.put("code", 0);
                    data.put("msg", "success");
                    // The drama list and info map are put in as objects, left for fastjson to
                    // serialize when the callback sends them.
                    data.put("dataList", list);
                    data.put("info", info);
                    callback.invoke(data);
                }

            });
        }
    }

    /**
     * uiThread false makes this a synchronous call that returns its object straight to JavaScript.
     */
    @UniJSMethod(uiThread = false)
    public JSONObject testSyncFunc() {

        JSONObject data = new JSONObject();
        data.put("code","success");
        return data;
    }


    @UniJSMethod
    public void agreePrivacy(final UniJSCallback callback) {
        SharedPreferences preferences = CustomApplication.application.getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // isFirst false in the "config" preferences records consent; apply writes in the
        // background.
        editor.putBoolean("isFirst", false);
        editor.apply();
        // 在用户同意隐私政策后再进行初始化操作
        DPSdkConfig.Builder configBuilder = new DPSdkConfig.Builder().debug(true);
        // DPSdk is initialized here but only started once TTAdSdk reports success.
        DPSdk.init(CustomApplication.application, "SDK_Setting_5175152.json", configBuilder.build());
        // 在用户同意隐私政策后再进行初始化操作
        TTAdConfig config = new TTAdConfig.Builder()
                .appId("YOUR_PANGLE_APP_ID")
                .useTextureView(true)
                .appName("pangolin_demo")
                .titleBarTheme(1)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .debug(true)
                .directDownloadNetworkType(4, 3)
                .supportMultiProcess(true)
                .needClearTaskReset()
                .build();
        TTAdSdk.init(CustomApplication.application, config, new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                Log.e(TAG, "TTAdSdk aysnc init success");
                // TTAdSdk 初始化成功后再启动 DPSdk
                DPSdk.start(new DPSdk.StartListener() {
                    @Override
                    public void onStartComplete(boolean isSuccess, String message) {
                        Log.e(TAG, "start result=$isSuccess, msg=$message*********" + isSuccess + "***" + message);
                    }
                });
            }

            @Override
            public void fail(int code, String msg) {
                // On failure DPSdk is never started; the failure is only logged and JavaScript is
                // not told.
                Log.e(TAG, "TTAdSdk aysnc init fail, code = " + code + " msg = " + msg);
            }
        });

        Log.e(TAG, "TopOn SDK version: " + ATSDK.getSDKVersionName());
        // The JS callback answers code 0 on success, and -1 with TopOn's message on failure.
        ATSDK.init(CustomApplication.application, "YOUR_TOPON_APP_ID", "YOUR_TOPON_APP_KEY", null, new ATSDKInitListener() {
            @Override
            public void onSuccess() {
                Log.e(TAG, "成功11111111111");
                // The answer to JavaScript depends only on the TopOn result, not on Pangle or
                // DPSdk.
                if (callback != null) {
                    JSONObject data = new JSONObject();
                    data.put("code", 0);
                    data.put("msg","success");
                    callback.invoke(data);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                Log.e(TAG, errorMsg);
                if (callback != null) {
                    JSONObject data = new JSONObject();
                    data.put("code", -1);
                    data.put("msg", errorMsg);
                    callback.invoke(data);
                }
            }
        });
        // Only logs the device info TopOn reports; nothing else uses it.
        ATSDK.testModeDeviceInfo(CustomApplication.application, new DeviceInfoCallback() {
            @Override
            public void deviceInfo(final String info) {
                Log.e(TAG, "deviceInfo: " + info);
            }
        });
    }
}
