/*
 * Tests the module's calls directly, with callbacks that collect answers into lists the way the
 * page's JS would receive them. The flag stored by agreePrivacy is read back from the
 * application's "config" preferences.
 */
package com.lansatia.xiongmaozhidian.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lansatia.xiongmaozhidian.CustomApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DramaModuleTest {
    private final DramaModule module = new DramaModule();

    private JSONObject request(String options) {
        List<Object> answers = new ArrayList<>();
        module.requestAllDrama(JSON.parseObject(options), answers::add);
        // Only the first answer is returned, so a call that answers more than once would go
        // unnoticed.
        return (JSONObject) answers.get(0);
    }

    @Test
    public void agreePrivacyStoresTheFlagAndAnswersSuccess() {
        List<Object> answers = new ArrayList<>();
        module.agreePrivacy(answers::add);
        // isFirst is read with a default of true, so reading false proves the flag was written.
        assertFalse(CustomApplication.application.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("isFirst", true));
        assertEquals("{\"msg\":\"success\",\"code\":0}", answers.get(0).toString());
    }

    @Test
    public void requestAllDramaAnswersPagesAndPassesTheSdkError() {
        module.agreePrivacy(null);
        JSONObject first = request("{page:1,count:2}");
        JSONObject second = request("{page:2,count:2,order:false}");
        assertEquals(0, first.getIntValue("code"));
        assertEquals(2, first.getJSONArray("dataList").size());
        assertEquals(5, first.getJSONObject("info").getIntValue("total"));
        // With 5 items in total and 2 per page, page 2 must hold different items than page 1.
        assertNotEquals(first.getJSONArray("dataList").toString(), second.getJSONArray("dataList").toString());
        JSONObject error = request("{page:0,count:2}");
        // Page numbers start at 1, so page 0 gets code -2 and the SDK's message.
        assertEquals(-2, error.getIntValue("code"));
        assertEquals("page and count start at 1", error.getString("msg"));
    }

    @Test
    public void testSyncFuncAnswersAtOnce() {
        // Answers synchronously with a JSONObject, not through a callback.
        assertEquals("success", module.testSyncFunc().getString("code"));
    }
}
