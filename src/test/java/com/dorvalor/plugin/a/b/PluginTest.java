/*
 * Tests the SDK entry through its public calls and judges the results only by what reaches the
 * app: broadcasts sent to the app's own package, lines logged under the SDK tag, a preference file
 * and the config store. drain() is the shared wait: a marker task on the single-thread executor
 * runs only after every task queued before it, and the main looper is idled after each marker.
 */
package com.dorvalor.plugin.a.b;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.dorvalor.plugin.a.h.d;
import com.dorvalor.plugin.a.h.f;
import com.dorvalor.plugin.b.b;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PluginTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final c sdk = c.a();

    /** Waits for the SDK's executor and main-thread work, twice, as one step hands on to the other. */
    private static void drain() throws InterruptedException {
        // Two rounds cover executor work that posts to the main thread and main-thread work that
        // queues onto the executor again; a third hand-off would not be waited for.
        for (int round = 0; round < 2; round++) {
            CountDownLatch done = new CountDownLatch(1);
            com.dorvalor.plugin.a.h.b.a.a().a(done::countDown);
            assertTrue(done.await(10, TimeUnit.SECONDS));
            shadowOf(getMainLooper()).idle();
        }
    }

    private boolean received(String action) throws InterruptedException {
        // setPackage keeps the broadcast inside the app, so a receiver registered as not exported
        // still gets it.
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()));
        drain();
        // An action counts as received when "event " plus the action appears under the SDK tag,
        // which is the form the event recorder writes.
        return ShadowLog.getLogsForTag(com.dorvalor.plugin.a.h.c.TAG).stream().anyMatch(item -> item.msg.equals("event " + action));
    }

    @Test
    public void initRegistersThePrivateActionReceiver() throws Exception {
        sdk.a(app);
        drain();
        // The private action is the MD5 hex digest of the package name written twice in a row.
        assertTrue(received(f.a(app.getPackageName() + app.getPackageName())));
        assertTrue(app.getSharedPreferences("dorvalor", Context.MODE_PRIVATE).contains("P_CE_PE"));
    }

    @Test
    public void refreshRegistersTheConfigFilesActions() throws Exception {
        try (FileOutputStream out = app.openFileOutput(com.dorvalor.plugin.b.c.FILE, Context.MODE_PRIVATE)) {
            out.write("{\"actions\":[\"dorvalor.test.PING\"]}".getBytes(StandardCharsets.UTF_8));
        }
        sdk.a(app);
        // Init alone leaves the file's action unheard; the broadcast is logged only after the
        // refresh call and a drain.
        assertFalse(received("dorvalor.test.PING"));
        sdk.b(app);
        drain();
        assertTrue(received("dorvalor.test.PING"));
    }

    @Test
    public void onlyTheFirstNonNullConfigIsApplied() throws Exception {
        b first = new b("{\"actions\":[\"one\"]}");
        // The expected result is that the null is skipped and that the later non-null config does
        // not replace the first.
        sdk.a((b) null);
        sdk.a(first);
        sdk.a(new b("{}"));
        assertSame(first, com.dorvalor.plugin.b.c.a(app).b());
    }

    @Test
    public void whitelistAnswersForListedAppsOnly() {
        // A null list leaves every package unlisted.
        sdk.a((String[]) null);
        assertFalse(sdk.a("com.listed"));
        sdk.a(new String[]{"com.listed"});
        assertTrue(sdk.a("com.listed"));
        assertFalse(sdk.a("com.other"));
    }

    @Test
    public void jsonIsSetAndMalformedJsonKeepsThePrevious() throws Exception {
        sdk.c("{\"k\":1}");
        drain();
        sdk.c("{broken");
        drain();
        // The malformed string must leave d.a as it was parsed from the first call.
        assertEquals(1, d.a.getInt("k"));
    }
}
