package com.baoyz.widget;

import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * What a PullRefreshLayout shows above its child while it is pulled and while it refreshes.
 */
public abstract class PullRefreshDrawable extends Drawable implements Animatable {
    protected final PullRefreshLayout refreshLayout;

    /**
     * Subclasses get the layout that draws them, so they can read its final offset from it.
     */
    public PullRefreshDrawable(PullRefreshLayout layout) {
        refreshLayout = layout;
    }

    /** Progress toward the final offset, 0 to 1. */
    public abstract void setColorProgress(float progress);

    /** A change of the pull offset, added to the offset so far. */
    public abstract void setOffset(int offset);

    public abstract void setColors(int[] colors);

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        // Reported as translucent, since the drawable's pixels may let what lies behind them show
        // through.
        return PixelFormat.TRANSLUCENT;
    }
}
