/* Stand-in for the Facebook Audience Network ad SDK, which is not served here: no network, a load of a placement succeeds at once. */
package com.facebook.ads;

/**
 * What ad listeners receive. Loads through buildLoadAdConfig() and loadAd(); an empty placement id
 * has no fill, so its load ends in onError.
 */
public abstract class Ad {
    final String placementId;
    AdListener listener;

    Ad(String placementId) {
        this.placementId = placementId;
    }

    public LoadAdConfigBuilder buildLoadAdConfig() {
        return new LoadAdConfigBuilder();
    }

    /**
     * Calls the listener at once, within this call; the real SDK loads asynchronously over the
     * network.
     */
    public void loadAd(LoadAdConfig config) {
        listener = config.listener;
        if (placementId.isEmpty()) {
            listener.onError(this, new AdError("No fill"));
            return;
        }
        onLoad();
        listener.onAdLoaded(this);
    }

    public void destroy() {
        listener = null;
    }

    void onLoad() {
    }

    public static final class LoadAdConfig {
        final AdListener listener;

        LoadAdConfig(AdListener listener) {
            this.listener = listener;
        }
    }

    public static final class LoadAdConfigBuilder {
        private AdListener listener;

        public LoadAdConfigBuilder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig build() {
            return new LoadAdConfig(listener);
        }
    }
}
