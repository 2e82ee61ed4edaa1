/*
 * Tests the application start twice: as Robolectric runs it before each test, and as onCreate runs
 * again once the agreement flag is stored. It also tests the WeChat entry Activity. The start is
 * judged by the lines it logs under the "TAG" and "TestApplication" tags.
 */
package com.lansatia.xiongmaozhidian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.lansatia.xiongmaozhidian.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static boolean logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(message));
    }

    @Test
    public void firstLaunchInstallsOnlyTheToastHook() {
        // Without the stored flag, the start installs the hook on INotificationManager, logs
        // nothing with a throwable, and logs nothing under TestApplication.
        assertTrue(logged("TAG", "init: interface android.app.INotificationManager"));
        assertTrue(ShadowLog.getLogsForTag("TAG").stream().allMatch(item -> item.throwable == null));
        assertTrue(ShadowLog.getLogsForTag("TestApplication").isEmpty());
    }

    @Test
    public void launchAfterAgreementStartsTheSdks() {
        // commit() writes isFirst=false before it returns, so the second onCreate reads it as a
        // launch after agreement.
        app.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("isFirst", false).commit();
        app.onCreate();
        assertTrue(logged("TestApplication", "TTAdSdk aysnc init success"));
        assertTrue(logged("TestApplication", "*********true***success"));
        assertTrue(logged("TestApplication", "成功11111111111"));
        assertTrue(logged("TestApplication", "deviceInfo: {"));
    }

    @Test
    public void getListReturnsTheRecommendedPageAsJson() {
        app.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("isFirst", false).commit();
        app.onCreate();
        // Gson reads the JSON into plain maps and parses numbers as Double, hence 1003.0; page 2
        // of size 2 begins at id 1003.
        List<Map<String, Object>> page = new Gson().fromJson(CustomApplication.getList(2, 2), List.class);
        assertEquals(2, page.size());
        assertEquals(1003.0, page.get(0).get("id"));
        // Page number 0 gives null, not an empty list.
        assertNull(CustomApplication.getList(0, 2));
    }

    @Test
    public void weChatCallbackOpensAndCloses() {
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, new Intent("wechat")).create().get();
        // The Activity is already finishing after create alone, before any start or resume.
        assertTrue(activity.isFinishing());
    }
}
