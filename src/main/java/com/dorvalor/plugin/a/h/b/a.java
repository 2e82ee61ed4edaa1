package com.dorvalor.plugin.a.h.b;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The SDK's background executor: one daemon thread, so tasks run in the order they are handed in.
 */
public class a {
    private static final a INSTANCE = new a();
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "dorvalor");
        thread.setDaemon(true);
        return thread;
    });

    public static a a() {
        return INSTANCE;
    }

    public void a(Runnable runnable) {
        executor.execute(runnable);
    }

    public void a(Runnable runnable, long delayed) {
        executor.schedule(runnable, delayed, TimeUnit.MILLISECONDS);
    }
}
