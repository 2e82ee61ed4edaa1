// Stand-in for the uni-app host's WeChat sign-in callback base: it takes the intent it was started
// with and finishes. The sign-in service itself is not rebuilt.
package io.dcloud.feature.oauth.weixin;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public abstract class AbsWXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("AbsWXCallbackActivity", "handled " + getIntent());
        finish();
    }
}
