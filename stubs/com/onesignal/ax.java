/* Stand-in for the OneSignal push SDK, under the names that MyApplication uses; no push service is reached. */
package com.onesignal;

import org.json.JSONObject;

/** A tapped notification: a.d.f is its extra data. */
public final class ax {
    public final Notification a;

    public ax(JSONObject additionalData) {
        a = new Notification(new Payload(additionalData));
    }

    public static final class Notification {
        public final Payload d;

        Notification(Payload d) {
            this.d = d;
        }
    }

    public static final class Payload {
        public final JSONObject f;

        Payload(JSONObject f) {
            this.f = f;
        }
    }
}
