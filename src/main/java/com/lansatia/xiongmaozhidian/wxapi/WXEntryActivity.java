/*
 * Empty subclass, so all of its behavior comes from AbsWXCallbackActivity.
 */
package com.lansatia.xiongmaozhidian.wxapi;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

public class WXEntryActivity extends AbsWXCallbackActivity {
}
