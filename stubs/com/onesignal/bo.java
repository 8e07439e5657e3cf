/* Stand-in for the OneSignal push SDK, under the names that MyApplication uses; no push service is reached. */
package com.onesignal;

import android.content.Context;

public final class bo {
    /** The builder that a(b) started: its handler is what a tapped notification reaches. */
    public static b builder;

    private bo() {
    }

    public static b b(Context context) {
        return new b();
    }

    public static void a(b started) {
        builder = started;
    }

    /** The start-up builder; b holds the notification-opened handler. */
    public static final class b {
        public k b;

        public b a(m displayOption) {
            return this;
        }
    }

    /** How a notification shows while the app is in front. */
    public enum m {
        c
    }

    /** Told of a tapped notification. */
    public interface k {
        void a(ax result);
    }
}
