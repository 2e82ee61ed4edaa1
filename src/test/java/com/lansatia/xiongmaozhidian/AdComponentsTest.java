/*
 * Tests the three ad components on a fresh page. ATSDK.load answers each ad load by a post to the
 * main looper and fills only once ATSDK.init has succeeded for this app's context. Each test
 * therefore either calls agreePrivacy first to get a fill, or leaves it out to take the failure
 * path. Results are read from the returned view and from log lines after the looper is idled.
 */
package com.lansatia.xiongmaozhidian;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anythink.splashad.api.ATSplashAd;
import com.lansatia.xiongmaozhidian.plugin.DramaModule;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.ui.action.AbsComponentData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdComponentsTest {
    private UniSDKInstance instance;

    @Before
    public void openPage() {
        instance = new UniSDKInstance(Robolectric.buildActivity(Activity.class).setup().get());
    }

    /**
     * Idles first, because load answers are posted to the main looper; matching only the start of
     * each message lets the callback's data follow it.
     */
    private static boolean logged(String tag, String message) {
        shadowOf(getMainLooper()).idle();
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.startsWith(message));
    }

    @Test
    public void nativeAdRendersIntoItsView() {
        new DramaModule().agreePrivacy(null);
        ViewGroup view = new Test3(instance, null, new AbsComponentData()).createView();
        shadowOf(getMainLooper()).idle();
        // The first child is the ATSDK placeholder, a TextView with the text "Ad".
        assertEquals("Ad", ((TextView) view.getChildAt(0)).getText().toString());
    }

    @Test
    public void nativeAdLoadFailureIsLoggedWhenTopOnIsNotSetUp() {
        ViewGroup view = new Test3(instance, null, new AbsComponentData()).createView();
        // The failure message starts with the AdError text "no fill", and nothing is added to the
        // view.
        assertTrue(logged("Test3", "onNativeAdLoadFail:no fill"));
        assertEquals(0, view.getChildCount());
    }

    @Test
    public void splashShowsInItsViewUntilDismissed() {
        new DramaModule().agreePrivacy(null);
        ViewGroup view = new Test4(instance, null, new AbsComponentData()).createView();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, view.getChildCount());
        // Advancing the clock by the countdown lets the splash end on its own, which the page sees
        // as onAdDismiss.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ATSplashAd.COUNTDOWN_MS));
        assertTrue(logged(UniSDKInstance.TAG, "onAdDismiss"));
    }

    @Test
    public void splashWithoutFillFiresNoAdError() {
        new Test4(instance, null, new AbsComponentData()).createView();
        // There is no agreePrivacy here, so the load fails and the page gets onNoAdError.
        assertTrue(logged(UniSDKInstance.TAG, "onNoAdError"));
    }

    @Test
    public void rewardVideoShowRewardsAndShowsTheHint() {
        new DramaModule().agreePrivacy(null);
        Test5 reward = new Test5(instance, null, new AbsComponentData());
        reward.createView();
        shadowOf(getMainLooper()).idle();
        // show() runs after the idle above has answered the load; the reward event and a
        // custom-view toast follow it.
        reward.show();
        assertTrue(logged(UniSDKInstance.TAG, "onReward"));
        LinearLayout hint = (LinearLayout) ShadowToast.getLatestToast().getView();
        assertEquals("看完视频\n", ((TextView) hint.getChildAt(0)).getText().toString());
        // The hint toast's view is a LinearLayout whose background was made from the corner
        // drawable.
        assertEquals(R.drawable.corner, shadowOf(hint.getBackground()).getCreatedFromResId());
    }
}
