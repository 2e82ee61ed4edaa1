// Stand-in for the TopOn ad SDK's init listener.
package com.anythink.core.api;

public interface ATSDKInitListener {
    void onSuccess();

    void onFail(String msg);
}
