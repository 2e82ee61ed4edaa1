// Stand-in for the TopOn ad SDK's native ad loader.
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATSDK;

public class ATNative {
    private final Context context;
    private final ATNativeNetworkListener listener;
    private NativeAd nativeAd;

    /**
     * The placement id is not kept, so every placement loads the same placeholder, unlike TopOn,
     * which requests ads for that placement.
     */
    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void makeAdRequest() {
        ATSDK.load(context, () -> {
            nativeAd = new NativeAd();
            listener.onNativeAdLoaded();
        }, listener::onNativeAdLoadFail);
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }
}
