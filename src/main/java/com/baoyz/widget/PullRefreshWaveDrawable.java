/*
 * Draws a filled cubic Bézier drop for a pull-to-refresh layout and animates its fill color.
 * setOffset adds to the pull distance, and updatePoints turns it into the four curve points that
 * draw reads, using the width captured in onBoundsChange. Past the layout's final offset the shape
 * stops growing and is shifted down instead. start posts run on a Handler every 20 ms until stop,
 * and each tick moves a 0–10000 phase that picks two neighbouring entries of the color array and
 * blends between them. setColors must come before setColorProgress or start, since both index the
 * stored array.
 */
package com.baoyz.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;

import java.security.InvalidParameterException;

final class PullRefreshWaveDrawable extends PullRefreshDrawable implements Runnable {
    private final static float colorCount = ColorSchemes.getValues().length;
    /**
     * Phase width of one color span, 10000 / 4 schemes = 2500, so phase 0–2499 blends colors[0]
     * toward colors[1], 2500–4999 blends colors[1] toward colors[2], and so on.
     */
    private final static float stepDelta = 10000F / colorCount;

    /**
     * Accumulated pull distance; setOffset adds deltas to it rather than replacing it.
     */
    private int offset;
    private int width;
    private int currentColor;
    private int phase;
    private Point startPoint;
    private Point endPoint;
    private Point controlPoint1;
    private Point controlPoint2;
    private Handler handler;
    private Paint paint;
    private Path path;
    private boolean running;
    private int[] colors;
    /**
     * How far the accumulated offset exceeds the layout's final offset; draw translates by it only
     * when it is positive.
     */
    private int drawOffset;

    public PullRefreshWaveDrawable(PullRefreshLayout layout) {
        super(layout);
        // The no-argument Handler binds to the calling thread's Looper, so run callbacks arrive on
        // the thread that built this drawable.
        handler = new Handler();
        paint = new Paint();
        paint.setColor(Color.BLUE);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        path = new Path();
        startPoint = new Point();
        endPoint = new Point();
        controlPoint1 = new Point();
        controlPoint2 = new Point();

    }

    /**
     * Blends two ARGB colors channel by channel, truncating each step toward zero; for example
     * fraction 0.5 from a red of 0 to 255 gives 0 + (int) 127.5 = 127. A fraction within 0..1
     * keeps every channel within 0..255, so the shifts do not spill into neighbouring channels.
     */
    private static int interpolateColor(
            float fraction, int startValue, int endValue) {

        int startA = (startValue >> 24) & 0xff;
        int startR = (startValue >> 16) & 0xff;
        int startG = (startValue >> 8) & 0xff;
        int startB = startValue & 0xff;

        int endA = (endValue >> 24) & 0xff;
        int endR = (endValue >> 16) & 0xff;
        int endG = (endValue >> 8) & 0xff;
        int endB = endValue & 0xff;

        return (startA + (int) ((endA - startA) * fraction)) << 24 |
                (startR + (int) ((endR - startR) * fraction)) << 16 |
                (startG + (int) ((endG - startG) * fraction)) << 8 |
                (startB + (int) ((endB - startB) * fraction));
    }

    private void updatePoints() {
        int offset = this.offset;
        int width = this.width;
        // The shape stops growing at the final offset; any extra pull is expressed through
        // drawOffset instead.
        if (offset > refreshLayout.getFinalOffset()) {
            offset = refreshLayout.getFinalOffset();
        }
        float scale = (float) offset / refreshLayout.getFinalOffset();
        // Worked case with width 1000 and final offset 200: offset 100 gives scale 0.5 and x 250,
        // so the curve runs from (250,0) to (750,0) with controls at (400,100) and (600,100); at
        // offset 200 both ends meet at (500,0) and the curve closes into a drop.
        int x = (int) ((width / 2) * scale);
        startPoint.set(x, 0);
        endPoint.set(width - x, 0);
        controlPoint1.set(width / 2 - offset, offset);
        controlPoint2.set(width / 2 + offset, offset);
    }

    @Override
    public final void setColorProgress(float progress) {
        // Blends only between the first two scheme colors, with progress as the fraction toward
        // colors[1].
        paint.setColor(interpolateColor(progress, colors[0], colors[1]));
    }

    @Override
    public final void setOffset(int offset) {
        // offset is a delta, so repeated calls sum; drawOffset turns positive once the total
        // passes the final offset.
        this.offset += offset;
        this.drawOffset = this.offset - refreshLayout.getFinalOffset();
        updatePoints();
        invalidateSelf();
    }

    @Override
    public final void setColors(int[] schemes) {
        // Any array of at least four colors is accepted; run indexes up to colors[3] and wraps
        // back to colors[0].
        if (schemes == null || schemes.length < 4) {
            throw new InvalidParameterException("The color scheme length must be 4");
        }
        paint.setColor(schemes[0]);
        colors = schemes;
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.save();
        // Only the overshoot beyond the final offset moves the shape down; below that the shape
        // stays pinned to the top edge.
        canvas.translate(0, drawOffset > 0 ? drawOffset : 0);
        // The path is rebuilt every frame from the current points, and the fill closes the curve
        // back to its start along the top edge.
        path.reset();
        path.moveTo(startPoint.x, startPoint.y);
        path.cubicTo(controlPoint1.x, controlPoint1.y,
                controlPoint2.x, controlPoint2.y,
                endPoint.x, endPoint.y);
        canvas.drawPath(path, paint);
        canvas.restore();
    }

    @Override
    public final boolean isRunning() {
        return running;
    }

    @Override
    protected final void onBoundsChange(Rect rect) {
        // Width must be stored before updatePoints, which reads this.width to place the end
        // points.
        this.width = rect.width();
        updatePoints();
        super.onBoundsChange(rect);
    }

    @Override
    public final void run() {
        // Phase advances 60 per 20 ms tick, so a full 10000 cycle takes at least about 167 ticks,
        // roughly 3.3 seconds.
        final int totalRotation = 10000;
        phase += 60;
        // Reset happens only once phase exceeds 10000; from start's 2500 it reaches exactly 10000
        // after 125 ticks, which the check below maps back to 0 so pos never reaches 4.
        if (phase > totalRotation) {
            phase = 0;
        }

        if (running) {
            // Reposting before the color work keeps the loop alive; stop clears running and
            // removes this pending callback.
            handler.postDelayed(this, 20);
            float currentRotationRatio = phase == totalRotation ? 0f : (float) phase;
            int pos = (int) (currentRotationRatio / stepDelta);

            this.currentColor = ColorSchemes.getValues()[pos];
            // Example: phase 3700 gives pos 1 and ratio 1200 / 2500 = 0.48, so the paint sits 48%
            // of the way from colors[1] to colors[2].
            float colorRotationRatio = (currentRotationRatio % stepDelta) / stepDelta;
            int color1 = colors[pos];
            // Wraps so the last span blends from colors[3] back to colors[0].
            int color2 = colors[(pos + 1) % ColorSchemes.getValues().length];
            int col = interpolateColor(colorRotationRatio, color1, color2);
            paint.setColor(col);
            invalidateSelf();
        }
    }

    @Override
    public final void start() {
        // Starts one span in, so the first ticks blend from colors[1] toward colors[2].
        this.phase = 2500;
        running = true;
        handler.postDelayed(this, 20);
    }

    @Override
    public final void stop() {
        running = false;
        handler.removeCallbacks(this);
    }

    /**
     * Scheme identifiers 1 to 4; their count sets how many color spans the phase is split into.
     */
    final static class ColorSchemes {
        public static final int SCHEME_ONE = 0x0001;
        public static final int SCHEME_TWO = 0x0002;
        public static final int SCHEME_THREE = 0x0003;
        public static final int SCHEME_FOUR = 0x0004;
        private static final int[] schemeValues = {
                SCHEME_ONE, SCHEME_TWO, SCHEME_THREE, SCHEME_FOUR,
        };

        public static int[] getValues() {
            // Returns a copy so callers cannot alter the shared array.
            return schemeValues.clone();
        }

        protected ColorSchemes() {
        }
    }
}
