// Stand-in for the drama SDK's init options; the stand-in has no debug output to switch.
package com.bytedance.sdk.dp;

public final class DPSdkConfig {
    private DPSdkConfig() {
    }

    public static final class Builder {
        public Builder debug(boolean debug) {
            return this;
        }

        public DPSdkConfig build() {
            return new DPSdkConfig();
        }
    }
}
