// Stand-in for the Pangle ad SDK's entry point (an ad service, not rebuilt): init answers success,
// or fail when the app id is empty.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

public final class TTAdSdk {
    private TTAdSdk() {
    }

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        if (TextUtils.isEmpty(config.appId)) {
            callback.fail(4000, "app id is empty");
        } else {
            callback.success();
        }
    }
}
