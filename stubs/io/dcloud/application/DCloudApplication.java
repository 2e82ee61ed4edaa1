// Stand-in for the uni-app host's Application base; the host itself is not rebuilt.
package io.dcloud.application;

import android.app.Application;

public class DCloudApplication extends Application {
}
