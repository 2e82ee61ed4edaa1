/*
 * Keeps one shared instance that holds the application context, two broadcast receivers, an app
 * whitelist and a main-thread Handler. a(Context) must run first: it stores the context, submits a
 * task that drops the tables 'il' and 'il_all', and, unless h.a(context) is true, installs a fresh
 * c_2 receiver for one package-derived action. b(String) submits a task that ends in
 * refreshConfig, which rebuilds the config receiver from the config's action list.
 * a(com.dorvalor.plugin.b.b) hands a config to b_2 once. c(String) replaces the static d.a with
 * parsed JSON.
 */
package com.dorvalor.plugin.a.b;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dorvalor.plugin.a.c_2;
import com.dorvalor.plugin.a.h.b_2;
import com.dorvalor.plugin.a.h.d;
import com.dorvalor.plugin.a.h.f;
import com.dorvalor.plugin.a.h.h;
import com.dorvalor.plugin.a.h.i;

import java.util.List;

import org.json.JSONObject;

/**
 * Process-wide singleton. The main-thread Handler is created with the instance.
 */
public class c {
    /**
     * Read and written only inside the synchronized a(config), and never reset, so one non-null
     * config is all this instance ever applies.
     */
    boolean configApplied = false;
    /**
     * volatile so the unlocked first check in a() cannot see a reference to a half-built object.
     */
    private static volatile c instance;
    private Context appContext;
    private BroadcastReceiver configReceiver;
    private BroadcastReceiver privateActionReceiver;
    /**
     * Set by a(String[]) to the caller's array reference; while null, a(String) answers false for
     * every app.
     */
    private String[] whitelist;
    /**
     * Bound to the main looper, so anything posted here runs on the main thread whichever thread
     * first called a().
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Double-checked creation: the second null check inside the lock stops two threads that both
     * saw null from each making an instance.
     */
    public static c a() {
        if (instance == null) {
            synchronized (c.class) {
                if (instance == null) {
                    instance = new c();
                }
            }
        }
        return instance;
    }

    private void setContext(Context context) {
        this.appContext = context;
    }

    /**
     * Null until a(Context) has been called with a non-null context.
     */
    public final Context b() {
        return appContext;
    }


    /**
     * SDK init
     *
     * @param context Android Context
     */
    public final void a(final Context context) {
        // A null context returns at once and leaves any earlier appContext and receivers as they
        // were.
        if (context == null) {
            return;
        }
        try {
            // Holding the application context keeps the singleton from pinning an Activity that
            // was passed in.
            appContext = context.getApplicationContext();
            // Submitted before the h.a check, so the tables are dropped even when the method
            // returns early below; it uses the context as passed.
            com.dorvalor.plugin.a.h.b.a.a().a(new Runnable() {// 在异步线程中执行
                @Override
                public void run() {
                    // 删除本地存储的旧数据库表
                    com.dorvalor.plugin.a.c.c dbHelper = com.dorvalor.plugin.a.c.c.a(context);
                    try {
                        // Both drops share one try, so if the first throws, the second is skipped.
                        dbHelper.b().execSQL("DROP TABLE IF EXISTS 'il'");
                        dbHelper.b().execSQL("DROP TABLE IF EXISTS 'il_all'");
                    } catch (Throwable th) {
                    }
                }
            });

            // When h.a(context) is true, appContext is already set, but no private-action receiver
            // is created.
            if (h.a(context)) {
                return;
            }

            try {
                // A receiver left by an earlier call is given to b.a(appContext).a and dropped, so
                // repeated calls keep at most one.
                if (privateActionReceiver != null) {
                    b.a(appContext).a(privateActionReceiver);
                    privateActionReceiver = null;
                }
            } catch (Throwable e2) {
            }
            privateActionReceiver = new c_2();
            IntentFilter privateActionFilter = new IntentFilter();
            String packageName = this.appContext.getPackageName();
            // The filter gets one action: f.a applied to the package name written twice, e.g.
            // "x.y" becomes f.a("x.yx.y").
            privateActionFilter.addAction(f.a(packageName + packageName));
            b.a(appContext).a(privateActionReceiver, privateActionFilter);
        } catch (Throwable th) {
        }

    }


    /**
     * 刷新配置信息
     *
     * @param context Android Context
     */
    private void refreshConfig(final Context context) {
        // Uses the config from b() right away, then b(context) may register again with the config
        // from the asynchronous a(callback).
        registerConfigReceiver(com.dorvalor.plugin.b.c.a(context).b());
        // 加载 config 文件并解析
        b(context);
    }

    /**
     * Only the first non-null config is applied: once now and again 120000 ms (two minutes) later
     * on the main thread. A null config leaves configApplied false, so a later call can still apply
     * one.
     */
    public final synchronized void a(final com.dorvalor.plugin.b.b loadConfig) {
        if (configApplied) {
            return;
        }
        if (loadConfig != null) {
            configApplied = true;
            b_2.a().a(loadConfig);
            a().a(new Runnable() {
                @Override
                public void run() {
                    b_2.a().a(loadConfig);
                }
            }, 120000L);
        }
    }

    /**
     * The check on com.dorvalor.plugin.b.c.a(context).a() happens inside the submitted task; when
     * it is false, nothing is registered.
     */
    public final void b(final Context context) {
        com.dorvalor.plugin.a.h.b.a.a().a(new Runnable() {
            @Override
            public void run() {
                if (com.dorvalor.plugin.b.c.a(context).a()) {
                    com.dorvalor.plugin.b.c.a(context).a(new com.dorvalor.plugin.a.e.c() {
                        @Override
                        public void a(final com.dorvalor.plugin.b.b config) {
                            c.this.registerConfigReceiver(config);
                        }
                    });
                }
            }
        });
    }

    /**
     * Re-registers the config receiver on the main thread with the config's actions. A null config
     * or empty list registers it with an empty filter.
     */
    private void registerConfigReceiver(final com.dorvalor.plugin.b.b config) {
        runOnMainThread(new Runnable() {

            @Override
            public void run() {
                try {
                    // Does nothing until a(Context) has set appContext.
                    if (appContext == null) {
                        return;
                    }
                    // 注销旧的 BroadcastReceiver，按配置的 action 重新注册
                    try {
                        if (configReceiver != null) {
                            b.a(appContext).a(configReceiver);
                            configReceiver = null;
                        }
                    } catch (Throwable t) {
                    }

                    // A new b_2 is made on every call, so the old receiver is replaced, not
                    // reused.
                    configReceiver = new com.dorvalor.plugin.a.b_2();
                    IntentFilter configFilter = new IntentFilter();
                    List<String> actionList = null;
                    if (config != null) {
                        actionList = config.e();
                    }
                    if (actionList != null) {
                        int len = actionList.size();
                        if (len > 0) {
                            // Actions are copied in list order; duplicates are passed on as they
                            // stand.
                            for (int index = 0; index < len; index++) {
                                configFilter.addAction(actionList.get(index));
                            }
                        }
                    }
                    b.a(appContext).a(configReceiver, configFilter);

                } catch (Throwable th) {
                }
            }
        });
    }

    public final void a(String[] whitelist) {
        this.whitelist = whitelist;
    }

    public final boolean a(String app) {
        // Copied to a local, so a concurrent a(String[]) cannot switch arrays mid-loop.
        String[] whitelist = this.whitelist;
        if (whitelist == null) {
            return false;
        }
        for (String s : whitelist) {
            // TextUtils.equals treats two nulls as equal, so a null app matches a null entry.
            if (TextUtils.equals(s, app)) {
                return true;
            }
        }
        return false;
    }

    public final void b(final String eventName) {
        com.dorvalor.plugin.a.h.b.a.a().a(new Runnable() {
            @Override
            public void run() {
                // Runs on the executor and reads appContext, null until a(Context) has run.
                i.a(appContext, "dorvalor", "P_CE_PE", "");
                // Steps run in order: i.a, then c.c(eventName), then refreshConfig.
                com.dorvalor.plugin.a.h.c.c(eventName);
                refreshConfig(appContext);
            }
        });
    }

    public final void c(final String json) {
        com.dorvalor.plugin.a.h.b.a.a().a(new Runnable() {
            @Override
            public void run() {
                try {
                    // Malformed JSON prints a stack trace and leaves the previous d.a in place.
                    d.a = new JSONObject(json);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void runOnMainThread(Runnable runnable) {
        // Runs inline when already on the main thread, so work done there is not deferred behind
        // other posts.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static void a(Runnable runnable) {
        com.dorvalor.plugin.a.h.b.a.a().a(runnable);
    }

    public final void a(Runnable runnable, long delayed) {
        // Delay is in milliseconds and the runnable runs on the main thread.
        mainHandler.postDelayed(runnable, delayed);
    }

    private void removeFromMainThread(Runnable runnable) {
        mainHandler.removeCallbacks(runnable);
    }

    private static void runInBackground(Runnable runnable, long delayed) {
        com.dorvalor.plugin.a.h.b.a.a().a(runnable, delayed);
    }

    private static void c() {

    }
}
