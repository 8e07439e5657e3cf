/* Stand-in for the Facebook Audience Network ad SDK, which is not served here: no network, a load of a placement succeeds at once. */
package com.facebook.ads;

import android.view.View;

/** The texts of a native ad, made from its placement id. */
public abstract class NativeAdBase extends Ad {
    NativeAdBase(String placementId) {
        super(placementId);
    }

    public String getAdvertiserName() {
        return "Ad " + placementId;
    }

    public String getAdSocialContext() {
        return "Placement " + placementId;
    }

    public String getAdCallToAction() {
        return placementId.isEmpty() ? "" : "Open";
    }

    public boolean hasCallToAction() {
        return !getAdCallToAction().isEmpty();
    }

    /** Registering needs the ad's container view. */
    void register(View view) {
        if (view == null) {
            throw new IllegalArgumentException("The ad's container view is null");
        }
    }
}
