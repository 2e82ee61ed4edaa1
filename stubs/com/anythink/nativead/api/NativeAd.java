// Stand-in for a loaded TopOn native ad: it renders as the stand-in's placeholder.
package com.anythink.nativead.api;

import android.view.View;

import com.anythink.core.api.ATSDK;

public class NativeAd {
    public void renderAdContainer(ATNativeAdView view, View selfRenderView) {
        view.removeAllViews();
        view.addView(ATSDK.placeholder(view.getContext()));
    }
}
