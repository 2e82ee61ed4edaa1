/*
 * Native uni-app component that embeds a DPSdk drama detail widget as a fragment in its
 * FrameLayout and lets script control it. initComponentHostView must run first to create the
 * container and its id. init then builds the widget from JSON options, swaps its fragment in and
 * attaches a listener that forwards page changes, completions and durations to script with
 * fireEvent, tracks isPlay and keeps the ad stop callback. stopPlay, restartPlay, nextEpisode and
 * setCurrentDramaIndex act on the state that init leaves behind.
 */
package com.lansatia.xiongmaozhidian;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.dp.DPDrama;
import com.bytedance.sdk.dp.DPDramaDetailConfig;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetDramaDetailParams;
import com.bytedance.sdk.dp.IDPDramaListener;
import com.bytedance.sdk.dp.IDPWidget;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.ui.action.AbsComponentData;
import io.dcloud.feature.uniapp.ui.component.AbsVContainer;
import io.dcloud.feature.uniapp.ui.component.UniVContainer;

import java.util.HashMap;
import java.util.Map;

public class Test2 extends UniVContainer<FrameLayout> {
    private static final String TAG = "Test2222222222222222";

    public Test2(UniSDKInstance instance, AbsVContainer parent, String type, boolean mounted, AbsComponentData basicComponentData) {
        super(instance, parent, type, mounted, basicComponentData);
        Log.e(TAG, "Test2: 进入初始化");
    }

    public Test2(UniSDKInstance instance, AbsVContainer parent, boolean mounted, AbsComponentData basicComponentData) {
        super(instance, parent, mounted, basicComponentData);
        Log.e(TAG, "Test2: 进入初始化22");
    }

    public Test2(UniSDKInstance instance, AbsVContainer parent, AbsComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
        Log.e(TAG, "Test2: 进入初始化33");
    }

    private FrameLayout frameLayout;
    private Fragment fragment;
    private Activity activity;
    private IDPWidget dpWidget;
    private IDPDramaListener.Callback stopCallback;
    /**
     * Read by isNeedBlock; stays false unless an init call passes "autoNext".
     */
    private boolean autoNext = false;
    private boolean isPlay;

    @Override
    protected FrameLayout initComponentHostView(Context context) {
        frameLayout = new FrameLayout(context) {

            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                // 禁用滑动切换时拦截移动事件
                if (Boolean.FALSE.equals(infiniteScrollEnabled) && ev.getAction() == MotionEvent.ACTION_MOVE) {
                    return true;
                }
                return super.dispatchTouchEvent(ev);
            }
        };
        // The fragment is placed by this id, so the view has one whether or not the host sets it.
        frameLayout.setId(View.generateViewId());
        return frameLayout;
    }

    private Boolean infiniteScrollEnabled;

    @UniJSMethod
    public void init(JSONObject options) {
        DPWidgetDramaDetailParams detailParams = DPWidgetDramaDetailParams.obtain();
        DPDramaDetailConfig detailConfig = DPDramaDetailConfig.obtain("specific");
        detailParams.detailConfig(detailConfig);
        // fastjson's getLongValue and getIntValue yield 0 when the key is missing, so id and index
        // default to 0.
        long id = options.getLongValue("id");
        detailParams.id(id);
        int startIndex = options.getIntValue("index");
        detailParams.index(startIndex);
        // The optional settings below are applied only when present, which leaves the widget's own
        // defaults otherwise.
        Integer currentDuration = options.getInteger("currentDuration");
        if (currentDuration != null) {
            detailParams.currentDuration(currentDuration);
        }
        Boolean hideTips = options.getBoolean("hideLeftTopTips");
        if (hideTips != null) {
            detailConfig.hideLeftTopTips(hideTips, null);
        }
        Boolean hideMore = options.getBoolean("hideMore");
        if (hideMore != null) {
            detailConfig.hideMore(hideMore);
        }
        Boolean infiniteScrollEnabled = options.getBoolean("infiniteScrollEnabled");
        // Stored even when null, so the touch filter follows the latest init call.
        this.infiniteScrollEnabled = infiniteScrollEnabled;
        if (infiniteScrollEnabled != null) {
            detailConfig.infiniteScrollEnabled(infiniteScrollEnabled);
        }
        Integer bottomOffset = options.getInteger("bottomOffset");
        if (bottomOffset != null) {
            detailConfig.bottomOffset(bottomOffset);
        }
        Boolean finallyAutoNext = options.getBoolean("autoNext");
        if (finallyAutoNext != null) {
            this.autoNext = finallyAutoNext;
        }
        detailConfig.listener(new IDPDramaListener() {
            @Override
            public void onDPPageChange(int position, Map<String, Object> extraInfo) {
                Map<String, Object> data = new HashMap<>();
                Map<String, Object> detail = new HashMap<>();
                // Script receives {detail: {index}}, with the index taken from the widget's extra
                // info.
                detail.put("index", extraInfo.get("index"));
                data.put("detail", detail);
                fireEvent("onDPPageChange", data);
            }

            @Override
            public void onDPVideoPlay(Map<String, Object> extraInfo) {
                isPlay = true;
            }

            @Override
            public void onDPVideoPause(Map<String, Object> extraInfo) {
                isPlay = false;
            }

            @Override
            public void onDPVideoContinue(Map<String, Object> extraInfo) {
                isPlay = true;
            }

            @Override
            public void onDPVideoCompletion(Map<String, Object> extraInfo) {
                isPlay = false;
                Log.e(TAG, "onDPVideoCompletion: " + extraInfo);
                // Completion is sent without data and, unlike page changes, carries no index.
                fireEvent("onDPVideoCompletion");
            }

            @Override
            public boolean isNeedBlock(DPDrama drama, int index, Map<String, Object> extraInfo) {
                // startIndex is this init call's starting index. With startIndex 3 and autoNext
                // false, index 3 is not blocked but index 4 is; with autoNext true, nothing is
                // blocked.
                return !autoNext && index != startIndex;
            }

            @Override
            public void showAdIfNeeded(DPDrama drama, IDPDramaListener.Callback stop, Map<String, Object> extraInfo) {
                // Only the latest callback is kept; nextEpisode invokes it later.
                stopCallback = stop;
            }

            @Override
            public void onDurationChange(long duration) {
                Map<String, Object> data = new HashMap<>();
                Map<String, Object> detail = new HashMap<>();
                detail.put("duration", duration);
                data.put("detail", detail);
                fireEvent("onDurationChange", data);
            }

        });
        // The previous widget is destroyed only after the replace for the new fragment has been
        // committed.
        IDPWidget oldWidget = dpWidget;
        dpWidget = DPSdk.factory().createDramaDetail(detailParams);
        fragment = dpWidget.getFragment2();
        // Requires the instance context to be an Activity.
        activity = (Activity) getInstance().getContext();
        // Needs initComponentHostView to have created frameLayout, with its id, first.
        activity.getFragmentManager().beginTransaction().replace(frameLayout.getId(), fragment).commit();
        if (oldWidget != null) {
            oldWidget.destroy();
        }
    }

    @UniJSMethod
    public void stopPlay() {
        // Hides only while the listener last reported playing. restartPlay mirrors this and shows
        // only while isPlay is false.
        if (isPlay) {
            activity.getFragmentManager().beginTransaction()
                    .hide(fragment)
                    .commit();
        }
    }

    @UniJSMethod
    public void restartPlay() {
        if (!isPlay) {
            activity.getFragmentManager().beginTransaction()
                    .show(fragment)
                    .commit();
        }
    }

    @UniJSMethod
    public void nextEpisode() {
        if (stopCallback != null) {
            // Cleared after use, so repeat calls do nothing until showAdIfNeeded supplies a new
            // callback.
            stopCallback.onDramaRewardArrived();
            stopCallback = null;
        }
    }

    @UniJSMethod
    public void setCurrentDramaIndex(JSONObject options) {
        int index = options.getIntValue("index");
        // Needs a prior init; dpWidget is null before it and after destroyWidget.
        dpWidget.setCurrentDramaIndex(index);
    }

    @UniJSMethod
    public void destroyWidget() {
        if (dpWidget != null) {
            dpWidget.destroy();
            // Nulling makes repeat calls no-ops and stops a later init from destroying this widget
            // again.
            dpWidget = null;
        }
    }
}
