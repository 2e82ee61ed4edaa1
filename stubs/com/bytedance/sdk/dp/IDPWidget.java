// Stand-in for the drama SDK's detail widget: a plain player fragment that shows the drama's title
// and episode, plays each episode for EPISODE_MS on the main looper and reports to the listener.
package com.bytedance.sdk.dp;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class IDPWidget {
    /**
     * Every episode lasts this fixed time here, whereas the real SDK plays real video of each
     * episode's own length.
     */
    public static final long EPISODE_MS = 60_000;
    private static final int SWIPE_PX = 100;
    private final DPDrama drama;
    private final DPWidgetDramaDetailParams params;
    private final IDPDramaListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable completion = this::complete;
    private final Player fragment = new Player();
    private TextView screen;
    private int index;
    private long remaining;
    private long startedAt;
    private boolean destroyed;

    IDPWidget(DPDrama drama, DPWidgetDramaDetailParams params) {
        this.drama = drama;
        this.params = params;
        this.listener = params.config.listener;
        fragment.widget = this;
    }

    public Fragment getFragment2() {
        return fragment;
    }

    public void setCurrentDramaIndex(int index) {
        go(index);
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacks(completion);
    }

    /** Moves to an episode, once the listener's block, if any, is released. */
    private void go(int target) {
        if (destroyed || target < 1 || target > drama.total) {
            return;
        }
        Map<String, Object> extra = extra(target);
        if (listener.isNeedBlock(drama, target, extra)) {
            listener.showAdIfNeeded(drama, () -> play(target, 0), extra);
        } else {
            play(target, 0);
        }
    }

    private void play(int target, long position) {
        if (destroyed) {
            return;
        }
        handler.removeCallbacks(completion);
        index = target;
        screen.setText(drama.title + "\n" + target + " / " + drama.total);
        listener.onDPPageChange(target, extra(target));
        listener.onDurationChange(EPISODE_MS);
        remaining = EPISODE_MS - position;
        listener.onDPVideoPlay(extra(target));
        run();
    }

    private void run() {
        startedAt = SystemClock.uptimeMillis();
        handler.postDelayed(completion, remaining);
    }

    private void complete() {
        listener.onDPVideoCompletion(extra(index));
        go(index + 1);
    }

    private void hidden(boolean hidden) {
        if (destroyed || index == 0) {
            return;
        }
        if (hidden) {
            handler.removeCallbacks(completion);
            remaining -= SystemClock.uptimeMillis() - startedAt;
            listener.onDPVideoPause(extra(index));
        } else {
            listener.onDPVideoContinue(extra(index));
            run();
        }
    }

    private Map<String, Object> extra(int episode) {
        Map<String, Object> extra = new HashMap<>();
        extra.put("drama_id", drama.id);
        extra.put("index", episode);
        return extra;
    }

    public static class Player extends Fragment {
        IDPWidget widget;
        private float downY;
        private boolean swiped;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Only the title and episode number are drawn here, where the real SDK shows the
            // episode's video with its own controls.
            TextView screen = new TextView(inflater.getContext());
            screen.setGravity(Gravity.CENTER);
            screen.setBackgroundColor(Color.BLACK);
            screen.setTextColor(Color.WHITE);
            screen.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downY = event.getY();
                    swiped = false;
                } else if (event.getAction() == MotionEvent.ACTION_MOVE && !swiped
                        && Math.abs(event.getY() - downY) > SWIPE_PX) {
                    swiped = true;
                    widget.go(widget.index + 1);
                }
                return true;
            });
            widget.screen = screen;
            if (widget.index == 0) {
                widget.play(Math.max(1, widget.params.index), widget.params.currentDuration);
            }
            return screen;
        }

        @Override
        public void onHiddenChanged(boolean hidden) {
            widget.hidden(hidden);
        }
    }
}
