package com.dorvalor.plugin.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorvalor.plugin.a.b.c;

/**
 * Hands each action it receives to the SDK's event entry.
 */
public class b_2 extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        c.a().b(intent.getAction());
    }
}
