/* Stand-in for the Facebook Audience Network ad SDK, which is not served here: no network, a load of a placement succeeds at once. */
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    /** Nothing to set up: the stand-in has no network. */
    public static void initialize(Context context) {
    }
}
