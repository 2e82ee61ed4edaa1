/*
 * Tests the player component on a live page. createView gives a FrameLayout that becomes the
 * Activity's content, init places a Fragment in it under the view's id, and the player's callbacks
 * reach the page as log lines under UniSDKInstance.TAG. Checks read the joined log, so an event
 * logged earlier in a test stays visible to every later check in that test.
 */
package com.lansatia.xiongmaozhidian;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.bytedance.sdk.dp.IDPWidget;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.ui.action.AbsComponentData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    private Activity page;
    private Test2 player;
    private FrameLayout view;

    @Before
    public void createOnPage() {
        page = Robolectric.buildActivity(Activity.class).setup().get();
        player = new Test2(new UniSDKInstance(page), null, new AbsComponentData());
        view = player.createView();
        // Setting the view as content puts it in the Activity, where the Fragment is later found
        // by the view's id.
        page.setContentView(view);
    }

    private void init(String options) {
        player.init(JSON.parseObject(options));
        // Idling runs the main-thread work that init posts, so its events are logged before the
        // test reads them.
        shadowOf(getMainLooper()).idle();
    }

    private static String events() {
        // Joins the messages with newlines, so one contains() call looks across every event logged
        // so far.
        return ShadowLog.getLogsForTag(UniSDKInstance.TAG).stream().map(item -> item.msg).collect(Collectors.joining("\n"));
    }

    private void swipe() {
        // A drag from y=50 down to y=400 within 10 ms of event time: a 350-pixel move in one step,
        // with no ACTION_UP.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 50, 400, 0));
    }

    @Test
    public void initPlacesThePlayerAndForwardsItsEvents() {
        init("{id:1001,index:1}");
        assertEquals(1, view.getChildCount());
        assertTrue(events().contains("onDPPageChange {detail={index=1}}"));
        assertTrue(events().contains("onDurationChange {detail={duration=60000}}"));
        // onDPVideoCompletion comes only once an episode's full length, EPISODE_MS, has passed on
        // the clock.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(IDPWidget.EPISODE_MS));
        assertTrue(events().contains("onDPVideoCompletion null"));
    }

    @Test
    public void blockedEpisodeMovesOnlyAfterNextEpisode() {
        init("{id:1001,index:1}");
        player.setCurrentDramaIndex(JSON.parseObject("{index:3}"));
        // Setting index 3 emits no page change yet; the move to index 3 happens on nextEpisode.
        assertFalse(events().contains("index=3"));
        player.nextEpisode();
        assertTrue(events().contains("onDPPageChange {detail={index=3}}"));
    }

    @Test
    public void stopAndRestartHideAndShowThePlayer() {
        init("{id:1002,index:2}");
        Fragment fragment = page.getFragmentManager().findFragmentById(view.getId());
        player.stopPlay();
        shadowOf(getMainLooper()).idle();
        assertTrue(fragment.isHidden());
        player.restartPlay();
        shadowOf(getMainLooper()).idle();
        assertFalse(fragment.isHidden());
    }

    @Test
    public void swipeMovesOnUnlessInfiniteScrollIsOff() {
        init("{id:1001,index:1,autoNext:true}");
        swipe();
        assertTrue(events().contains("onDPPageChange {detail={index=2}}"));
        // The second init's events join the first's in the log, so the absence of "index=6" is
        // checked over both.
        init("{id:1003,index:5,autoNext:true,infiniteScrollEnabled:false}");
        swipe();
        assertFalse(events().contains("index=6"));
    }

    @Test
    public void destroyWidgetStopsPlayback() {
        init("{id:1001,index:1}");
        player.destroyWidget();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(IDPWidget.EPISODE_MS));
        // After destroyWidget, the same wait as in the first test passes without a completion
        // event.
        assertFalse(events().contains("onDPVideoCompletion"));
    }
}
