/* Stand-in for the Facebook Audience Network ad SDK, which is not served here: no network, a load of a placement succeeds at once. */
package com.facebook.ads;

import android.content.Context;

/** Loaded from a load until show(); show() displays the ad, which closes at once. */
public final class InterstitialAd extends Ad {
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    @Override
    void onLoad() {
        loaded = true;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        InterstitialAdListener interstitialListener = (InterstitialAdListener) listener;
        interstitialListener.onInterstitialDisplayed(this);
        // Dismissed at once here; the real ad closes when the user does.
        interstitialListener.onInterstitialDismissed(this);
    }
}
