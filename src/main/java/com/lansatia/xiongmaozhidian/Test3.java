/*
 * Native uni-app component that shows one native ad from ATNative. Each of the three constructors
 * creates the loader and requests an ad at once. When loading succeeds, the listener renders the
 * ad into the ATNativeAdView that initComponentHostView stored in view.
 */
package com.lansatia.xiongmaozhidian;

import android.content.Context;
import android.util.Log;

import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeNetworkListener;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.ui.action.AbsComponentData;
import io.dcloud.feature.uniapp.ui.component.AbsVContainer;
import io.dcloud.feature.uniapp.ui.component.UniVContainer;

public class Test3 extends UniVContainer<ATNativeAdView> {
    private static final String TAG = "Test3";

    public Test3(UniSDKInstance instance, AbsVContainer parent, String type, boolean mounted, AbsComponentData basicComponentData) {
        super(instance, parent, type, mounted, basicComponentData);
        // The three constructors differ only in the superclass call and repeat the same placement
        // id and listener, so a change must be made in all three.
        atNative = new ATNative(instance.getContext(), "YOUR_NATIVE_PLACEMENT_ID", new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                Log.e(TAG, "onNativeAdLoaded");
                // Renders into whatever view holds when loading finishes; view is only assigned by
                // initComponentHostView.
                atNative.getNativeAd().renderAdContainer(view, null);
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                // Failure is only logged, and script gets no event.
                Log.e(TAG, "onNativeAdLoadFail:" + adError.getFullErrorInfo());
            }
        });
        atNative.makeAdRequest();
    }

    public Test3(UniSDKInstance instance, AbsVContainer parent, boolean mounted, AbsComponentData basicComponentData) {
        super(instance, parent, mounted, basicComponentData);
        atNative = new ATNative(instance.getContext(), "YOUR_NATIVE_PLACEMENT_ID", new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                Log.e(TAG, "onNativeAdLoaded");
                atNative.getNativeAd().renderAdContainer(view, null);
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                Log.e(TAG, "onNativeAdLoadFail:" + adError.getFullErrorInfo());
            }
        });
        atNative.makeAdRequest();
    }

    public Test3(UniSDKInstance instance, AbsVContainer parent, AbsComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
        atNative = new ATNative(instance.getContext(), "YOUR_NATIVE_PLACEMENT_ID", new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                Log.e(TAG, "onNativeAdLoaded");
                atNative.getNativeAd().renderAdContainer(view, null);
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                Log.e(TAG, "onNativeAdLoadFail:" + adError.getFullErrorInfo());
            }
        });
        atNative.makeAdRequest();
    }

    private ATNativeAdView view;
    /**
     * Package-private and assigned in each constructor; the listener reads it to fetch the loaded
     * ad.
     */
    ATNative atNative;

    @Override
    protected ATNativeAdView initComponentHostView(Context context) {
        Log.e(TAG, "initComponentHostView");
        // This container is the render target used by onNativeAdLoaded.
        view = new ATNativeAdView(context);
        return view;
    }
}
