/* Stand-in for the Facebook Audience Network ad SDK, which is not served here: no network, a load of a placement succeeds at once. */
package com.facebook.ads;

/** The callbacks that every ad listener has. */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
