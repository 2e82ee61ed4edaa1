package com.dorvalor.plugin.a.b;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Registers the SDK's receivers on the app context, not exported where the platform asks for a flag.
 */
public class b {
    private final Context context;

    private b(Context context) {
        this.context = context.getApplicationContext();
    }

    public static b a(Context context) {
        return new b(context);
    }

    public void a(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public void a(BroadcastReceiver receiver) {
        context.unregisterReceiver(receiver);
    }
}
