/*
 * Wraps a service object in a dynamic proxy that, on each enqueueToast call, swaps the toast's
 * view for a new red-background TextView carrying the same text, then forwards the call.
 * newProxyInstance must be called first: it sets the service and context that invoke depends on,
 * and returns the proxy. All other methods pass straight through to the wrapped service.
 */
package com.lansatia.xiongmaozhidian;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class ToastProxy implements InvocationHandler {

    private static final String TAG = "ToastProxy";
    private Object mService;
    private Context mContext;

    public Object newProxyInstance( Context context, Object service) {
        mService = service;
        mContext = context;
        // getInterfaces lists only interfaces the service's own class declares, not ones inherited
        // from a superclass.
        return Proxy.newProxyInstance(service.getClass().getClassLoader(), service.getClass().getInterfaces(), this);
    }
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Log.i(TAG, "invoke: method == " + method.getName());

        // Only enqueueToast is rewritten; every other call, enqueueTextToast included, is
        // forwarded untouched.
        if ("enqueueToast".equals(method.getName())) {
            if (args != null && args.length > 0) {
                Class<?> tnClass = Class.forName(Toast.class.getName() + "$TN");
                Field mNextView = tnClass.getDeclaredField("mNextView");
                mNextView.setAccessible(true);

                // Toast's TN object is args[1] before Android 11 and args[2] after it. If the view
                // is a LinearLayout whose first child is not a TextView, the cast throws out of invoke.
                Object tn = tnClass.isInstance(args[1]) ? args[1] : args[2];
                View view = (View) mNextView.get(tn);
                if (view instanceof LinearLayout) {
                    String content = ((TextView)((LinearLayout) view).getChildAt(0)).getText().toString();
                    //使用自己的处理方案
                    TextView textView = new TextView(mContext);
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    textView.setLayoutParams(layoutParams);
                    textView.setBackgroundColor(Color.RED);
                    textView.setText(content);
                    //替换对象
                    Log.i(TAG, "invoke: method == " + content);
                    // The replacement view is written into TN before forwarding, so the service
                    // gets the toast with the new view.
                    mNextView.set(tn, textView);
                }
            }
        }
        try {
            // Unwrapping InvocationTargetException hands callers the service's own exception.
            return method.invoke(mService, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
