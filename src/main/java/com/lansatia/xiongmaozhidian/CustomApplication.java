/*
 * Application subclass that, on each process start, records itself in a static field and then,
 * unless the "isFirst" preference is still true or unset, starts the drama SDK (DPSdk), the ad SDK
 * TTAdSdk and the ATSDK ad SDK. DPSdk.init runs first, but DPSdk.start is only called from the
 * TTAdSdk success callback, so drama content depends on that init succeeding. The static getList
 * then asks DPSdk for recommended dramas and turns the asynchronous callback into a blocking call
 * that returns JSON.
 */
package com.lansatia.xiongmaozhidian;

import android.app.Application;
import android.content.SharedPreferences;
import android.util.Log;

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

import io.dcloud.application.DCloudApplication;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

// 自定义Application,用于初始化各广告与短剧SDK
public class CustomApplication extends DCloudApplication {
    private static final String TAG = "TestApplication";

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the first-launch check, so the static reference is available even when the
        // SDKs are skipped.
        application = this;
        new ToastInvokenManager().init(this);
        // 首次启动时不初始化SDK
        SharedPreferences preferences = getSharedPreferences("config", MODE_PRIVATE);
        // The default true means a missing key counts as a first launch. Nothing in this class
        // writes the flag, so it must be cleared elsewhere before the SDKs are ever initialized
        // here.
        if (preferences.getBoolean("isFirst", true)) {
            return;
        }

        DPSdk.init(this, "SDK_Setting_5175152.json", new DPSdkConfig.Builder()
                .debug(true)
                .build());

        //穿山甲初始化
        TTAdSdk.init(this,
                new TTAdConfig.Builder()
                        .appId("YOUR_PANGLE_APP_ID")
                        .useTextureView(true) //使用TextureView控件播放视频
                        .appName("pangolin_demo")
                        .titleBarTheme(1) //落地页主题
                        .allowShowNotify(true)
                        .allowShowPageWhenScreenLock(true) //是否允许在锁屏的时候展示激励视频广告
                        .debug(true)
                        .directDownloadNetworkType(4, 3) //允许直接下载的网络状态集合
                        .supportMultiProcess(true)//是否支持多进程
                        .needClearTaskReset()
                        .build(),
                new TTAdSdk.InitCallback() {
                    @Override
                    public void success() {
                        Log.e(TAG, "TTAdSdk aysnc init success");
                        // Starting DPSdk only here ties it to a successful TTAdSdk init; on fail,
                        // DPSdk.start is never called in this class.
                        DPSdk.start(new DPSdk.StartListener() {
                            @Override
                            public void onStartComplete(boolean isSuccess, String msg) {
                                Log.e(TAG, "start result=$isSuccess, msg=$message*********" + isSuccess + "***" + msg);
                            }
                        });

                    }

                    @Override
                    public void fail(int code, String msg) {
                        Log.e(TAG, "TTAdSdk aysnc init fail, code = " + code + " msg = " + msg);
                    }
                });
        Log.e(TAG, "TopOn SDK version: " + ATSDK.getSDKVersionName());
        // ATSDK initializes independently of the two calls above, and its outcome is only logged.
        ATSDK.init(getApplicationContext(), "YOUR_TOPON_APP_ID", "YOUR_TOPON_APP_KEY", null, new ATSDKInitListener() {
            @Override
            public void onSuccess() {
                Log.e(TAG, "成功11111111111");
            }

            @Override
            public void onFail(String errorMsg) {
                Log.e(TAG, errorMsg);
            }
        });
        ATSDK.testModeDeviceInfo(this, new DeviceInfoCallback() {
            @Override
            public void deviceInfo(String info) {
                Log.e(TAG, "deviceInfo: " + info);
            }
        });
    }

    public static Application application;

    /**
     * Returns this call's page as JSON, waiting at most 2000 ms for the callback. An error, a
     * callback that has not fired by then, or an interrupt gives null.
     */
    public static String getList(int page, int size) {
        // A one-element array lets the anonymous callback hand its value back, since captured
        // locals must be effectively final. onError leaves it null.
        final String[] result = new String[1];
        final CountDownLatch answered = new CountDownLatch(1);
        DPSdk.factory().requestAllDramaByRecommend(page, size, new IDPWidgetFactory.DramaCallback() {
            @Override
            public void onSuccess(List<? extends DPDrama> list, Map<String, Object> map) {
                result[0] = new Gson().toJson(list);
                Log.e(TAG, "onSuccess: ***" + result[0]);
                answered.countDown();
            }

            @Override
            public void onError(int code, String msg) {
                answered.countDown();
            }
        });
        // Blocks the calling thread until the callback or for two seconds.
        try {
            // await returns false on timeout, which gives null; a success arriving after that
            // writes into an array nobody reads. The catch covers InterruptedException from await.
            return answered.await(2000, TimeUnit.MILLISECONDS) ? result[0] : null;
        } catch (Exception e) {
            return null;
        }
    }

}
