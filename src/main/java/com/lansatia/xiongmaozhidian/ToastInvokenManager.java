/*
 * Swaps Toast's static sService for a dynamic proxy of android.app.INotificationManager, reaching
 * the hidden sService field and getService method by reflection. The proxy forwards every call to
 * the real service, except toast-enqueue calls whose text contains "9001", which are dropped.
 * readToastTextAndStripLabel pulls the text from either a CharSequence argument or the TN object's
 * mNextView, and also edits that view in place to remove a leading app label. init has to run
 * before toasts are shown: an enqueue routed through the original service is not checked.
 */
package com.lansatia.xiongmaozhidian;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;

public class ToastInvokenManager {
    public void init(final Context context) {
        try {
            // Any reflection failure (missing member, hidden-API block) lands in the catch at the
            // end, and sService stays untouched.
            Field sServiceField = Toast.class.getDeclaredField("sService");
            sServiceField.setAccessible(true);
            Class<?> iNotificationManagerClass = Class.forName("android.app.INotificationManager");

            Log.e("TAG", "init: " + iNotificationManagerClass);

            Method getMethod = Toast.class.getDeclaredMethod("getService");
            getMethod.setAccessible(true);
            // getService is static, hence the null target; calling it yields the real service
            // object for the proxy to wrap.
            final Object iNotificationManagerObj = getMethod.invoke(null);
            // The interface's own class loader can see it on any host.
            Object iNotificationManagerProxy = Proxy.newProxyInstance(
                    iNotificationManagerClass.getClassLoader(),// 类加载器
                    new Class<?>[]{iNotificationManagerClass}, // 要监听的接口
                    new InvocationHandler() {// 对 NMS 的所有调用都会回调此方法
                        @Override
                        public Object invoke(Object o, Method method, Object[] objects) throws Throwable {

                            Log.e("TAG", "init: 66666" + method.getName());
                            // Toast 入队的方法会执行到下面的 if 内
                            if (method.getName().equals("enqueueToast") || method.getName().equals("enqueueTextToast")) {

                                Log.e("TAG", "init: ???????" + objects.length);
                                Log.e("TAG", "init: ???????" + objects[0]);
                                Log.e("TAG", "init: ???????" + objects[1]);
                                Log.e("TAG", "init: ???????" + objects[2]);
                                // Picks the argument holding the toast: the TN object when
                                // objects[1] prints as Toast$TN, otherwise objects[2], which a
                                // text toast passes as a CharSequence.
                                if (objects[1].toString().startsWith("android.widget.Toast$TN")) {
                                    String textToast = readToastTextAndStripLabel(objects[1], context);
                                    if (textToast != null && textToast.contains("9001")) {
                                        // Returning without forwarding means the real service
                                        // never sees this toast.
                                        return null;
                                    }
                                } else {
                                    String textToast = readToastTextAndStripLabel(objects[2], context);
                                    if (textToast != null && textToast.contains("9001")) {
                                        Log.e("TAG", "invoke: " + Arrays.toString(Thread.currentThread().getStackTrace()));
                                        // Dropped like the toast above: false tells Toast it was
                                        // not enqueued, and a void method ignores it.
                                        return false;
                                    }
                                }
                            }
                            try {
                                // Rethrowing the cause lets callers get the service's own
                                // exception rather than the reflective wrapper.
                                return method.invoke(iNotificationManagerObj, objects);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                        }
                    }
            );

            // The field is static, so every Toast in the process now goes through the proxy.
            sServiceField.set(null, iNotificationManagerProxy);// 把修改后的 NMS 放到 Toast 中
        } catch (Exception e) {
            Log.e("TAG", "init: ", e);
        }
    }

    /**
     * Returns the text as it was before stripping, or null for a null argument, a missing view or
     * any failure, such as a first child that is not a TextView. Example: label "App" and text
     * "App hello" give substring(4), so the view shows "hello" while "App hello" is returned.
     */
    private String readToastTextAndStripLabel(Object toast, Context context) {
        if (toast instanceof CharSequence) {
            return toast.toString();
        }
        if (toast == null) {
            return null;
        }
        String textToast = null;
        Log.e("TAG", "init: !!!!");
        try {
            Log.e("TAG", "init: !!!!222" + toast);
            Class<?> tnClass = Class.forName(Toast.class.getName() + "$TN");
            Field nextViewField = tnClass.getDeclaredField("mNextView");  // 获取展示的 View
            nextViewField.setAccessible(true);
            Log.e("TAG", "init: !!!3333!" + nextViewField);
            LinearLayout nextView = (LinearLayout) nextViewField.get(toast);  // 执行获取到  LinearLayout
            Log.e("TAG", "init: !!!!" + nextView);
            if (nextView != null && nextView.getChildCount() > 0) {
                Log.e("TAG", "init: fffffffffffffffffffff");
                TextView contentText = (TextView) nextView.getChildAt(0);
                CharSequence content = contentText.getText();
                if (!TextUtils.isEmpty(content)) {
                    textToast = content.toString();
                    String appLabel = getAppLabel(context);
                    if (!TextUtils.isEmpty(appLabel)) {
                        if (content.toString().startsWith(appLabel)) {
                            contentText.setText(content.toString().substring(appLabel.length() + 1, content.length()));
                            contentText.invalidate();
                        }
                    }
                }

                Log.e("TAG", "modifyMethod: " + content);
                Log.e("TAG", "modifyMethod: " + nextView);
            }
        } catch (Exception e) {
            Log.d("TAG", "e=" + e.getMessage());
        }
        return textToast;
    }

    /**
     * A label with no string resource makes getString throw; that is caught and null returned, so
     * no stripping happens.
     */
    private String getAppLabel(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            if (applicationInfo != null) {
                return context.getResources().getString(applicationInfo.labelRes);
            }
        } catch (Exception e) {
        }
        return null;
    }
}
