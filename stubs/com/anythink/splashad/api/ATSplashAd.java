// Stand-in for the TopOn ad SDK's splash ad: it answers well within any timeout, shows the
// placeholder in the container and is dismissed when its countdown ends.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;

public class ATSplashAd {
    public static final long COUNTDOWN_MS = 5000;
    private final Context context;
    private final ATSplashExListener listener;

    public ATSplashAd(Context context, String placementId, ATSplashExListener listener, int fetchAdTimeout, String defaultAdSourceConfig) {
        this.context = context;
        this.listener = listener;
    }

    public void loadAd() {
        ATSDK.load(context, () -> listener.onAdLoaded(false), listener::onNoAdError);
    }

    public void show(Activity activity, ViewGroup container) {
        ATAdInfo info = new ATAdInfo();
        container.addView(ATSDK.placeholder(activity));
        listener.onAdShow(info);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            container.removeAllViews();
            listener.onAdDismiss(info, new ATSplashAdExtraInfo());
        }, COUNTDOWN_MS);
    }
}
