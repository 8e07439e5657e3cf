/* Stand-in for the OneSignal push SDK, with the members that MyApplication calls; no push service is reached. */
package com.onesignal;

import org.json.JSONObject;

/** A tapped notification: notification.payload.additionalData is its extra data. */
public final class OSNotificationOpenResult {
    public final OSNotification notification;

    public OSNotificationOpenResult(JSONObject additionalData) {
        notification = new OSNotification(new OSNotificationPayload(additionalData));
    }
}
