/*
 * Native uni-app component for rewarded video ads using ATRewardVideoAutoAd. Each constructor
 * registers the placement for automatic loading. The script-callable show plays the ad for that
 * placement and fires onReward to script when the reward callback arrives. It then pops a custom
 * centered Toast telling the user to watch the video to unlock episodes. The FrameLayout host view
 * holds no content.
 */
package com.lansatia.xiongmaozhidian;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd;
import com.anythink.rewardvideo.api.ATRewardVideoAutoEventListener;
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.ui.action.AbsComponentData;
import io.dcloud.feature.uniapp.ui.component.AbsVContainer;
import io.dcloud.feature.uniapp.ui.component.UniVContainer;

public class Test5 extends UniVContainer<FrameLayout> {
    private static final String TAG = "Test5";

    public Test5(UniSDKInstance instance, AbsVContainer parent, String type, boolean mounted, AbsComponentData basicComponentData) {
        super(instance, parent, type, mounted, basicComponentData);
        load(instance.getContext());
    }

    public Test5(UniSDKInstance instance, AbsVContainer parent, boolean mounted, AbsComponentData basicComponentData) {
        super(instance, parent, mounted, basicComponentData);
        load(instance.getContext());
    }

    public Test5(UniSDKInstance instance, AbsVContainer parent, AbsComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
        load(instance.getContext());
    }

    private void load(Context context) {
        Log.e(TAG, "load: 555555555555555555555555");
        // Called on every construction with one placement. Load failures are only logged, and a
        // successful load does nothing here.
        ATRewardVideoAutoAd.init(context, new String[]{"YOUR_REWARD_PLACEMENT_ID"}, new ATRewardVideoAutoLoadListener() {
            @Override
            public void onRewardVideoAutoLoadFail(String placementId, AdError adError) {
                Log.e(TAG, "onRewardVideoAutoLoadFail: " + placementId + adError.getFullErrorInfo());
            }

            @Override
            public void onRewardVideoAutoLoaded(String placementId) {

            }
        });
    }

    private FrameLayout view;

    @Override
    protected FrameLayout initComponentHostView(Context context) {
        Log.e(TAG, "initComponentHostView");
        view = new FrameLayout(context);
        return view;
    }

    @UniJSMethod
    public void show() {
        // The placement string must match the one registered in load, and the Activity cast
        // requires an Activity context.
        ATRewardVideoAutoAd.show((Activity) getInstance().getContext(), "YOUR_REWARD_PLACEMENT_ID", new ATRewardVideoAutoEventListener() {

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {

            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {

            }

            @Override
            public void onReward(ATAdInfo atAdInfo) {
                // onReward is the only callback forwarded to script; play start, click, end,
                // failure and close are no-ops.
                fireEvent("onReward");
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {

            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {

            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {

            }
        });
        // The Toast is built after show is requested, so an exception while building it is only
        // logged and the show request has already been made.
        try {
            // 自定义提示Toast
            Toast toast = Toast.makeText(getInstance().getContext().getApplicationContext(), "", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            // Logs the Toast's default view before it is replaced.
            Log.e(TAG, "show: " + toast.getView());
            LinearLayout contextLayout = new LinearLayout(getInstance().getContext());
            contextLayout.setOrientation(LinearLayout.VERTICAL);
            contextLayout.setGravity(Gravity.CENTER);
            // Padding is in pixels, 200 on every side, so its on-screen size depends on screen
            // density.
            contextLayout.setPadding(200, 200, 200, 200);
            contextLayout.setBackgroundResource(R.drawable.corner);
            TextView view1 = new TextView(getInstance().getContext());
            // The trailing newline adds an empty line under this text, before the second row.
            view1.setText("看完视频\n");
            view1.setTextColor(Color.WHITE);
            view1.setTextSize(24);
            view1.setGravity(Gravity.CENTER);
            view1.getPaint().setFakeBoldText(true);
            // The default horizontal orientation puts view2 and view3 side by side as one row.
            LinearLayout secondLine = new LinearLayout(getInstance().getContext());
            TextView view2 = new TextView(getInstance().getContext());
            view2.setText("才可");
            view2.setTextSize(24);
            view2.setTextColor(Color.WHITE);
            view2.getPaint().setFakeBoldText(true);
            TextView view3 = new TextView(getInstance().getContext());
            view3.setText("解锁剧集");
            view3.setTextSize(24);
            // Only this part of the second row gets a different color, RGB 252, 238, 108; the rest
            // is white.
            view3.setTextColor(Color.rgb(252, 238, 108));
            view3.getPaint().setFakeBoldText(true);
            secondLine.addView(view2);
            secondLine.addView(view3);
            contextLayout.addView(view1);
            contextLayout.addView(secondLine);
            toast.setView(contextLayout);
            toast.show();
        } catch (Exception e) {
            Log.e(TAG, "show: ", e);
        }
    }
}
