/* Stand-in for the Facebook Audience Network ad SDK, which is not served here: no network, a load of a placement succeeds at once. */
package com.facebook.ads;

import android.content.Context;

/**
 * Hands out a new NativeAd for its placement once loadAds() was called, null before; each ad's id
 * is the placement id and its number, from 1.
 */
public final class NativeAdsManager {
    private final String placementId;
    private boolean loaded;
    private int handedOut;

    /**
     * The count of ads to request is ignored here.
     */
    public NativeAdsManager(Context context, String placementId, int count) {
        this.placementId = placementId;
    }

    public void loadAds() {
        loaded = true;
    }

    public NativeAd nextNativeAd() {
        return loaded ? new NativeAd(placementId + " " + ++handedOut) : null;
    }
}
