// Stand-in for the TopOn ad SDK's auto-loading rewarded video: a loaded placement plays the
// placeholder through to its reward and close.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

import java.util.HashSet;
import java.util.Set;

public final class ATRewardVideoAutoAd {
    private static final Set<String> LOADED = new HashSet<>();

    private ATRewardVideoAutoAd() {
    }

    public static void init(Context context, String[] placementIds, ATRewardVideoAutoLoadListener listener) {
        for (String id : placementIds) {
            ATSDK.load(context, () -> {
                LOADED.add(id);
                listener.onRewardVideoAutoLoaded(id);
            }, error -> listener.onRewardVideoAutoLoadFail(id, error));
        }
    }

    public static void show(Activity activity, String placementId, ATRewardVideoAutoEventListener listener) {
        ATAdInfo info = new ATAdInfo();
        if (!LOADED.contains(placementId)) {
            listener.onRewardedVideoAdPlayFailed(new AdError("placement not loaded: " + placementId), info);
            return;
        }
        // No video plays here: all four events fire at once on the calling thread, and no click is
        // reported, unlike TopOn's timed playback.
        listener.onRewardedVideoAdPlayStart(info);
        listener.onReward(info);
        listener.onRewardedVideoAdPlayEnd(info);
        listener.onRewardedVideoAdClosed(info);
    }
}
