/* Stand-in for the OneSignal push SDK, with the members that MyApplication calls; no push service is reached. */
package com.onesignal;

import android.content.Context;

public final class OneSignal {
    /** The builder that init() started: its handler is what a tapped notification reaches. */
    public static Builder mInitBuilder;

    private OneSignal() {
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    /** The start-up settings; mNotificationOpenedHandler is told of tapped notifications. */
    public static final class Builder {
        public NotificationOpenedHandler mNotificationOpenedHandler;

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            mNotificationOpenedHandler = handler;
            return this;
        }

        /**
         * Ignored in this stub; the real SDK sets how notifications show in front.
         */
        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            return this;
        }

        public void init() {
            mInitBuilder = this;
        }
    }

    /** How a notification shows while the app is in front. */
    public enum OSInFocusDisplayOption {
        Notification
    }

    /** Told of a tapped notification. */
    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }
}
