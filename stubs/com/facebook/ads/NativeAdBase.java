/* Stand-in for the Facebook Audience Network ad SDK, which is not served here: no network, a load succeeds at once. */
package com.facebook.ads;

import android.view.View;

/** The texts of a native ad, made from its placement id, and its registered container. */
public abstract class NativeAdBase extends Ad {
    View registeredView;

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

    void register(View view) {
        if (view == null) {
            throw new IllegalArgumentException("The ad's container view is null");
        }
        registeredView = view;
    }
}
