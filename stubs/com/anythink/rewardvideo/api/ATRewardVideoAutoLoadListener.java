// Stand-in for the TopOn ad SDK's rewarded video auto-load listener.
package com.anythink.rewardvideo.api;

import com.anythink.core.api.AdError;

public interface ATRewardVideoAutoLoadListener {
    void onRewardVideoAutoLoadFail(String placementId, AdError adError);

    void onRewardVideoAutoLoaded(String placementId);
}
