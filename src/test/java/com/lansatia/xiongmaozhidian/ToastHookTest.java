/*
 * Tests two wrappers around the notification service that Toast talks to. A recording proxy takes
 * the place of the service, and toast() builds a custom-view TN the way Toast.show prepares one.
 * The checks look at what reaches the proxy and at the TN's view after the wrapper's call.
 */
package com.lansatia.xiongmaozhidian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.INotificationManager;
import android.app.ITransientNotification;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Binder;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ToastHookTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds the argument arrays of every call that gets through to the recording service, in
     * order.
     */
    private final List<Object[]> reached = new ArrayList<>();
    /** The notification service as Toast finds it, recording what reaches it. */
    private final INotificationManager service = (INotificationManager) Proxy.newProxyInstance(
            INotificationManager.class.getClassLoader(), new Class<?>[]{INotificationManager.class},
            (proxy, method, args) -> reached.add(args));
    private TextView text;

    /** A custom-view toast's TN, with its view set as Toast.show sets it. */
    private ITransientNotification toast(String message) throws Exception {
        LinearLayout layout = new LinearLayout(app);
        text = new TextView(app);
        text.setText(message);
        layout.addView(text);
        Field tnField = Toast.class.getDeclaredField("mTN");
        tnField.setAccessible(true);
        // A new Toast's private mTN is taken and the custom layout is put in its mNextView,
        // because toast() never calls show.
        Object tn = tnField.get(new Toast(app));
        nextView().set(tn, layout);
        return (ITransientNotification) tn;
    }

    private static Field nextView() throws Exception {
        Field field = Class.forName("android.widget.Toast$TN").getDeclaredField("mNextView");
        field.setAccessible(true);
        return field;
    }

    @Test
    public void invokenManagerStopsA9001ToastAndPassesOthersWithoutTheLabel() throws Exception {
        Field sService = Toast.class.getDeclaredField("sService");
        sService.setAccessible(true);
        // sService is the static service that Toast uses; it is set to the recorder before init,
        // so the manager wraps the recorder.
        sService.set(null, service);
        new ToastInvokenManager().init(app);
        INotificationManager hooked = (INotificationManager) sService.get(null);
        // A text toast containing 9001 is refused with false and never reaches the service.
        assertFalse(hooked.enqueueTextToast("p", new Binder(), "error 9001", 0, true, 0, null));
        assertTrue(reached.isEmpty());
        hooked.enqueueToast("p", new Binder(), toast("Xiongmaozhidian: hello"), 0, true, 0);
        assertEquals(1, reached.size());
        // The custom toast reaches the service once with its label stripped, which leaves the
        // leading space.
        assertEquals(" hello", text.getText().toString());
    }

    @Test
    public void toastProxySwapsTheViewForARedTextView() throws Exception {
        INotificationManager proxied = (INotificationManager) new ToastProxy().newProxyInstance(app, service);
        ITransientNotification tn = toast("hello");
        proxied.enqueueToast("p", new Binder(), tn, 0, true, 0);
        // The TN's next view is now a TextView with the original text on a red background, and the
        // call still reaches the service exactly once.
        TextView swapped = (TextView) nextView().get(tn);
        assertEquals("hello", swapped.getText().toString());
        assertEquals(Color.RED, ((ColorDrawable) swapped.getBackground()).getColor());
        assertEquals(1, reached.size());
    }
}
