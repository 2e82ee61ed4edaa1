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
 * Process-wide singleton. The main-thread Handler d_3 is created with the instance.
 */
public class c {
    boolean a_4 = false;
    private static volatile c b_3;
    private Context c_3;
    private BroadcastReceiver e;
    private BroadcastReceiver f_3;
    private String[] g;
    private Handler d_3 = new Handler(Looper.getMainLooper());

    /**
     * The inner check stops two threads that both passed the outer check from each creating an
     * instance.
     */
    public static c a() {
        if (b_3 == null) {
            synchronized (c.class) {
                if (b_3 == null) {
                    b_3 = new c();
                }
            }
        }
        return b_3;
    }

    private void c(Context context) {
        this.c_3 = context;
    }

    public final Context b() {
        return c_3;
    }


    /**
     * SDK init
     *
     * @param context Android Context
     */
    public final void a(final Context context) {
        if (context == null) {
            return;
        }
        try {
            // Keeps the application context, so the singleton does not hold on to an Activity.
            c_3 = context.getApplicationContext();
            // Runs on the background executor. IF EXISTS makes repeat drops harmless, and errors
            // are ignored.
            com.dorvalor.plugin.a.h.b.a.a().a(new Runnable() {// 在异步线程中执行
                @Override
                public void run() {
                    // 删除本地存储的旧数据库表
                    com.dorvalor.plugin.a.c.c dbHelper = com.dorvalor.plugin.a.c.c.a(context);
                    try {
                        dbHelper.b().execSQL("DROP TABLE IF EXISTS 'il'");
                        dbHelper.b().execSQL("DROP TABLE IF EXISTS 'il_all'");
                    } catch (Throwable th) {
                    }
                }
            });

            // When h.a(context) returns true, no receiver is registered.
            if (h.a(context)) {
                return;
            }

            try {
                // Unregistering the earlier receiver first means repeated init leaves only one
                // registered.
                if (f_3 != null) {
                    b.a(c_3).a(f_3);
                    f_3 = null;
                }
            } catch (Throwable e2) {
            }
            f_3 = new c_2();
            IntentFilter deviceLockFilter = new IntentFilter();
            String packageName = this.c_3.getPackageName();
            // The action comes from f.a applied to the package name repeated twice.
            deviceLockFilter.addAction(f.a(packageName + packageName));
            b.a(c_3).a(f_3, deviceLockFilter);
        } catch (Throwable th) {
        }

    }


    /**
     * 刷新配置信息
     *
     * @param context Android Context
     */
    private void d(final Context context) {
        b(com.dorvalor.plugin.b.c.a(context).b());
        // 加载 config 文件并解析
        b(context);
    }

    /**
     * Only the first non-null config is applied: once now and again 120000 ms (two minutes) later
     * on the main thread. A null config leaves a_4 false, so a later call can still apply one.
     */
    public final synchronized void a(final com.dorvalor.plugin.b.b loadConfig) {
        if (a_4) {
            return;
        }
        if (loadConfig != null) {
            a_4 = true;
            b_2.a().a(loadConfig);
            a().a(new Runnable() {
                @Override
                public void run() {
                    b_2.a().a(loadConfig);
                }
            }, 120000L);
        }
    }

    public final void b(final Context context) {
        com.dorvalor.plugin.a.h.b.a.a().a(new Runnable() {
            @Override
            public void run() {
                // Loads config only when a() returns true. The loaded config is then applied
                // through b(config).
                if (com.dorvalor.plugin.b.c.a(context).a()) {
                    com.dorvalor.plugin.b.c.a(context).a(new com.dorvalor.plugin.a.e.c() {
                        @Override
                        public void a(final com.dorvalor.plugin.b.b config) {
                            c.this.b(config);
                        }
                    });
                }
            }
        });
    }

    /**
     * Re-registers receiver e on the main thread with the config's actions. A null config or empty
     * list registers it with an empty filter.
     */
    private void b(final com.dorvalor.plugin.b.b config) {
        b(new Runnable() {

            @Override
            public void run() {
                try {
                    // Does nothing until a(Context) has set c_3.
                    if (c_3 == null) {
                        return;
                    }
                    // 注销旧的 BroadcastReceiver，按配置的 action 重新注册
                    try {
                        if (e != null) {
                            b.a(c_3).a(e);
                            e = null;
                        }
                    } catch (Throwable t) {
                    }

                    e = new com.dorvalor.plugin.a.b_2();
                    IntentFilter configFilter = new IntentFilter();
                    List<String> actionList = null;
                    if (config != null) {
                        actionList = config.e();
                    }
                    if (actionList != null) {
                        int len = actionList.size();
                        if (len > 0) {
                            for (int index = 0; index < len; index++) {
                                configFilter.addAction(actionList.get(index));
                            }
                        }
                    }
                    b.a(c_3).a(e, configFilter);

                } catch (Throwable th) {
                }
            }
        });
    }

    public final void a(String[] whitelist) {
        this.g = whitelist;
    }

    public final boolean a(String app) {
        String[] whitelist = this.g;
        if (whitelist == null) {
            return false;
        }
        for (String s : whitelist) {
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
                // Runs on the executor and reads c_3, which is null if a(Context) has not run yet.
                i.a(c_3, "dorvalor", "P_CE_PE", "");
                com.dorvalor.plugin.a.h.c.c(eventName);
                d(c_3);
            }
        });
    }

    public final void c(final String json) {
        com.dorvalor.plugin.a.h.b.a.a().a(new Runnable() {
            @Override
            public void run() {
                try {
                    // d.a changes only when the json parses. A malformed string leaves the
                    // previous value.
                    d.a = new JSONObject(json);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs inline on the main thread, otherwise posts to it, so receiver changes always happen on
     * the main thread.
     */
    private void b(Runnable runnable) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            d_3.post(runnable);
        }
    }

    public static void a(Runnable runnable) {
        com.dorvalor.plugin.a.h.b.a.a().a(runnable);
    }

    /**
     * Delayed tasks run on the main thread, unlike the static a(Runnable), which uses the
     * executor.
     */
    public final void a(Runnable runnable, long delayed) {
        d_3.postDelayed(runnable, delayed);
    }

    private void c(Runnable runnable) {
        d_3.removeCallbacks(runnable);
    }

    private static void b(Runnable runnable, long delayed) {
        com.dorvalor.plugin.a.h.b.a.a().a(runnable, delayed);
    }

    private static void c() {

    }
}
