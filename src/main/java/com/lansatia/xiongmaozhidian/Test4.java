/*
 * Native uni-app component that shows a splash ad from ATSplashAd inside a FrameLayout and reports
 * the outcome to script. Each constructor builds the ad object through load. initComponentHostView
 * creates the container and only then calls loadAd, so the container exists before any load
 * callback can show into it. Timeout, no-fill and dismissal are sent to script with fireEvent.
 */
package com.lansatia.xiongmaozhidian;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.ui.action.AbsComponentData;
import io.dcloud.feature.uniapp.ui.component.AbsVContainer;
import io.dcloud.feature.uniapp.ui.component.UniVContainer;

public class Test4 extends UniVContainer<FrameLayout> {
    private static final String TAG = "Test4";

    public Test4(UniSDKInstance instance, AbsVContainer parent, String type, boolean mounted, AbsComponentData basicComponentData) {
        super(instance, parent, type, mounted, basicComponentData);
        load(instance.getContext());
    }

    public Test4(UniSDKInstance instance, AbsVContainer parent, boolean mounted, AbsComponentData basicComponentData) {
        super(instance, parent, mounted, basicComponentData);
        load(instance.getContext());
    }

    public Test4(UniSDKInstance instance, AbsVContainer parent, AbsComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
        load(instance.getContext());
    }

    private ATSplashAd splashAd;

    private void load(Context context) {
        Log.e(TAG, "load: aaaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
        // Built in the constructor because initComponentHostView calls loadAd on it.
        splashAd = new ATSplashAd(context, "YOUR_SPLASH_PLACEMENT_ID", new ATSplashExListener() {

            @Override
            public void onAdLoaded(boolean isTimeout) {
                // 未超时才展示
                if (!isTimeout) {
                    // A load that reports isTimeout true is dropped without showing. The context
                    // captured in load must be an Activity.
                    splashAd.show((Activity) context, view);
                }
            }

            @Override
            public void onAdLoadTimeout() {
                fireEvent("onAdLoadTimeout");
            }

            @Override
            public void onNoAdError(AdError adError) {
                // The AdError is not passed on; script only sees the event name.
                fireEvent("onNoAdError");
            }

            // The deeplink, download confirmation, show and click callbacks are no-ops.
            @Override
            public void onDeeplinkCallback(ATAdInfo adInfo, boolean isSuccess) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

            }

            @Override
            public void onAdShow(ATAdInfo atAdInfo) {

            }

            @Override
            public void onAdClick(ATAdInfo atAdInfo) {

            }

            @Override
            public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {
                // Sent on dismissal, with no data from the extra info.
                fireEvent("onAdDismiss");
            }
        }, 5000, "");
    }

    private FrameLayout view;

    @Override
    protected FrameLayout initComponentHostView(Context context) {
        Log.e(TAG, "initComponentHostView");
        view = new FrameLayout(context);
        // Loading starts only after view is assigned, which onAdLoaded relies on.
        splashAd.loadAd();
        return view;
    }
}
