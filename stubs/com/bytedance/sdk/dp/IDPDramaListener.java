// Stand-in for the drama SDK's player listener.
package com.bytedance.sdk.dp;

import java.util.Map;

public interface IDPDramaListener {
    interface Callback {
        void onDramaRewardArrived();
    }

    void onDPPageChange(int position, Map<String, Object> extraInfo);

    void onDPVideoPlay(Map<String, Object> extraInfo);

    void onDPVideoPause(Map<String, Object> extraInfo);

    void onDPVideoContinue(Map<String, Object> extraInfo);

    void onDPVideoCompletion(Map<String, Object> extraInfo);

    boolean isNeedBlock(DPDrama drama, int index, Map<String, Object> extraInfo);

    void showAdIfNeeded(DPDrama drama, Callback callback, Map<String, Object> extraInfo);

    void onDurationChange(long duration);
}
