/*
 * Lays out one child to fill the layout, shifted down by the current pull offset, and draws the
 * refresh drawable across the whole layout before the children draw. Touch events reach
 * onTouchEvent through onInterceptTouchEvent: it records the press point, starts a drag once the
 * finger has moved down past the touch slop while the child cannot scroll up, and passes the pull
 * to moveTo. moveTo is the only code that shifts the child, and it gives the drawable the same
 * change, so the child and the drawable stay in step. The child is only found in onFinishInflate,
 * so the layout must be inflated from XML with a child.
 */
package com.baoyz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Holds one scrolling child. Pulled down while the child is at its top, the child follows the
 * finger and the wave drawable grows in the space above it; released past getFinalOffset(), the
 * layout refreshes and tells its OnRefreshListener, else it goes back.
 */
public class PullRefreshLayout extends ViewGroup {
    /**
     * Registered as this view's callback in the constructor and accepted by verifyDrawable, so its
     * own invalidations redraw this layout.
     */
    private final PullRefreshDrawable refreshDrawable;
    /**
     * 64 dp in pixels: at density 2 this is 128.
     */
    private final int finalOffset;
    private final int touchSlop;
    private OnRefreshListener listener;
    /**
     * The first child, set in onFinishInflate; it stays null until then, and moveTo, the touch
     * handling, onMeasure and onLayout all use it.
     */
    private View target;
    /**
     * The current pull in pixels, which is also the child's top; the drawable has been given the
     * same total as a series of changes.
     */
    private int offset;
    private float downY;
    /**
     * True from the move that passes the slop until the finger lifts; while it is true,
     * onInterceptTouchEvent takes the events away from the child.
     */
    private boolean dragging;
    private boolean refreshing;

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        finalOffset = (int) (64 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshDrawable = new PullRefreshWaveDrawable(this);
        refreshDrawable.setColors(new int[]{0xFFC93437, 0xFF375BF1, 0xFFF7D23E, 0xFF34A350});
        refreshDrawable.setCallback(this);
        // A ViewGroup skips onDraw by default, so without this the drawable would never be drawn.
        setWillNotDraw(false);
    }

    /** The pull, in pixels, past which a release refreshes. */
    public int getFinalOffset() {
        return finalOffset;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** true holds the child at the final offset with the drawable running; false puts both back at 0. */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (refreshing) {
            // Moves to the final offset first, then starts the drawable. On false the order is
            // reversed: the animation stops, then the child moves back.
            moveTo(finalOffset);
            refreshDrawable.start();
        } else {
            refreshDrawable.stop();
            moveTo(0);
        }
    }

    private void moveTo(int newOffset) {
        // offsetTopAndBottom takes a change, not a position: going from 40 to 128 moves the child
        // by 88.
        target.offsetTopAndBottom(newOffset - offset);
        // The drawable gets the same change; it must be computed before offset is updated.
        refreshDrawable.setOffset(newOffset - offset);
        offset = newOffset;
        // Clamped at 1 once the pull passes the final offset: 64 of 128 gives 0.5, and 200 of 128
        // gives 1.
        refreshDrawable.setColorProgress(Math.min(1f, (float) offset / finalOffset));
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Runs the same tracking while the child still gets the events, so the press point and the
        // start of a drag are seen. Once dragging is true, the stream is taken from the child.
        onTouchEvent(event);
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Measured from the press point, so it is negative when the finger moves up.
                int pull = (int) (event.getY() - downY);
                // No new drag starts during a refresh, within the slop, or while the child can
                // still scroll up.
                if (!dragging && !refreshing && pull > touchSlop && !target.canScrollVertically(-1)) {
                    dragging = true;
                }
                if (dragging) {
                    // Clamped at 0, so pulling back above the press point leaves the child at its
                    // place and never moves it higher.
                    moveTo(Math.max(0, pull));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // A release exactly at the final offset counts as past it.
                    if (offset >= finalOffset) {
                        // This also snaps an overshoot back to the final offset: a release at 138
                        // with a final offset of 128 leaves the child at 128.
                        setRefreshing(true);
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    } else {
                        moveTo(0);
                    }
                }
                break;
        }
        // Claims every event, including ACTION_DOWN, so the MOVE and UP events that follow are
        // delivered here.
        return true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        target = getChildAt(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        target.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Laid out at offset, so a new layout pass during a pull or a refresh keeps the child
        // where it was pulled.
        target.layout(0, offset, right - left, offset + bottom - top);
        // The drawable always covers the whole layout; the shifted child hides all of it except
        // the band above the child.
        refreshDrawable.setBounds(0, 0, right - left, bottom - top);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        refreshDrawable.draw(canvas);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == refreshDrawable || super.verifyDrawable(who);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
