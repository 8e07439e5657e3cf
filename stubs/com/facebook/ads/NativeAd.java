/* Stand-in for the Facebook Audience Network ad SDK, which is not served here: no network, a load of a placement succeeds at once. */
package com.facebook.ads;

import android.view.View;

import java.util.List;

public final class NativeAd extends NativeAdBase {
    NativeAd(String placementId) {
        super(placementId);
    }

    public String getAdBodyText() {
        return "Body of " + placementId;
    }

    /**
     * Fixed false; the SDK's real ads can expire.
     */
    public boolean isAdInvalidated() {
        return false;
    }

    public void registerViewForInteraction(View view, MediaView mediaView, MediaView iconView, List<View> clickableViews) {
        register(view);
    }
}
