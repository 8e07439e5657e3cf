/* Stand-in for the Facebook Audience Network ad SDK, which is not served here: no network, a load of a placement succeeds at once. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** The ad's choices icon, a small blue square; needs the ad's container. */
public final class AdOptionsView extends View {
    public AdOptionsView(Context context, NativeAdBase ad, NativeAdLayout nativeAdLayout) {
        super(context);
        if (nativeAdLayout == null) {
            throw new IllegalArgumentException("The ad's container view is null");
        }
        setBackgroundColor(0xFF4267B2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(size, size);
    }
}
