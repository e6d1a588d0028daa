/*
 * Pages a ViewPager on a timer. startAutoScroll posts the scroll runnable on a main-looper
 * Handler. Each run moves one page through scrollOnce and posts itself again while isAutoScroll
 * stays true. stopAutoScroll, or detaching from the window, removes any pending run. Interval,
 * direction and cycle are read at each tick, so changing them takes effect on the next scroll.
 */
package com.syrofen.megobase.homepage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager that moves to the next (direction RIGHT) or previous (LEFT) page every interval ms
 * while auto scroll is on; with cycle on it wraps around at either end. The slide border mode
 * (none, cycle, to parent) is kept for the callers; swiping past the ends is the ViewPager's own.
 */
public class AutoScrollViewPager extends ViewPager {

    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int SLIDE_BORDER_MODE_NONE = 0;
    public static final int SLIDE_BORDER_MODE_CYCLE = 1;
    public static final int SLIDE_BORDER_MODE_TO_PARENT = 2;

    private long interval = 1500;
    private int direction = RIGHT;
    private boolean isCycle = true;
    private int slideBorderMode = SLIDE_BORDER_MODE_NONE;
    private boolean isAutoScroll;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The flag check ends the chain after stopAutoScroll, even when stop is called while this run
     * is executing.
     */
    private final Runnable scroll = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
            if (isAutoScroll) {
                handler.postDelayed(this, interval);
            }
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        isAutoScroll = true;
        // Removing first keeps repeated start calls from stacking runnables, which would scroll
        // more often than once per interval.
        handler.removeCallbacks(scroll);
        handler.postDelayed(scroll, interval);
    }

    public void stopAutoScroll() {
        isAutoScroll = false;
        handler.removeCallbacks(scroll);
    }

    void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // With no adapter, or with zero or one page, there is nothing to move to, so the tick does
        // nothing.
        if (count <= 1) {
            return;
        }
        // Example: with 5 pages, direction RIGHT and current page 4, next is 5 == count, so cycle
        // jumps to page 0 and no cycle stays on 4; LEFT from page 0 gives -1 and wraps to page 4.
        int next = direction == LEFT ? getCurrentItem() - 1 : getCurrentItem() + 1;
        if (next < 0) {
            if (isCycle) {
                setCurrentItem(count - 1, true);
            }
        } else if (next == count) {
            if (isCycle) {
                setCurrentItem(0, true);
            }
        } else {
            setCurrentItem(next, true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops pending runs but leaves isAutoScroll as it is, so scrolling resumes only after
        // another startAutoScroll.
        handler.removeCallbacks(scroll);
        super.onDetachedFromWindow();
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setCycle(boolean isCycle) {
        this.isCycle = isCycle;
    }

    public void setSlideBorderMode(int slideBorderMode) {
        this.slideBorderMode = slideBorderMode;
    }
}
