/*
 * Drives PullRefreshLayout with touch events on the home layout, inflated and laid out at 320 by
 * 480 pixels, and checks where its child ends up and how often the listener fires. HomeTest reuses
 * drag.
 */
package com.baoyz.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.selmenex.freegoldsmaster.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PullRefreshLayoutTest {
    private PullRefreshLayout layout;
    private View child;
    private int refreshes;

    /** A finger pressed near the top, moved down by distance, then lifted. */
    public static void drag(PullRefreshLayout layout, int distance) {
        // The press is followed by two moves, half the distance and then the full distance, and
        // the lift happens at the full distance. So the release offset equals distance once a drag
        // has started.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        int[] pulls = {0, distance / 2, distance, distance};
        for (int i = 0; i < actions.length; i++) {
            // The arguments are down time, event time (10 ms apart), action, x and y; dispatching
            // goes through onInterceptTouchEvent as a real touch would.
            layout.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, actions[i], 10, 10 + pulls[i], 0));
        }
    }

    @Before
    public void inflateHomeLayout() {
        View home = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.activity_home, null);
        layout = home.findViewById(R.id.refresh_layout);
        child = layout.getChildAt(0);
        // Measuring and laying out give the child its size and a top of 0 before any drag.
        home.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        home.layout(0, 0, 320, 480);
        // Counts the calls, so each test can check that exactly one refresh happened, or none.
        layout.setOnRefreshListener(() -> refreshes++);
    }

    @Test
    public void dragPastTheFinalOffsetRefreshes() {
        assertTrue(layout.getFinalOffset() > 0);
        drag(layout, layout.getFinalOffset() + 10);
        assertEquals(1, refreshes);
        // A release 10 pixels past the final offset snaps back to exactly the final offset.
        assertEquals(layout.getFinalOffset(), child.getTop());

        layout.setRefreshing(false);
        assertEquals(0, child.getTop());
    }

    @Test
    public void dragShortOfTheFinalOffsetGoesBack() {
        // A release 10 pixels short goes back to 0 and does not refresh.
        drag(layout, layout.getFinalOffset() - 10);
        assertEquals(0, refreshes);
        assertEquals(0, child.getTop());
    }
}
