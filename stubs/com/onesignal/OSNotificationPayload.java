/* Stand-in for the OneSignal push SDK, with the members that MyApplication calls; no push service is reached. */
package com.onesignal;

import org.json.JSONObject;

public final class OSNotificationPayload {
    public final JSONObject additionalData;

    OSNotificationPayload(JSONObject additionalData) {
        this.additionalData = additionalData;
    }
}
