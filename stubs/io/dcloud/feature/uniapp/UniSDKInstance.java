// Stand-in for one page of the uni-app host. It stands for the JS side: every event a component
// fires reaches it and is logged under TAG.
package io.dcloud.feature.uniapp;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class UniSDKInstance {
    public static final String TAG = "UniPage";
    private final Context context;

    public UniSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void onEvent(String type, Map<String, Object> params) {
        Log.i(TAG, type + " " + params);
    }
}
