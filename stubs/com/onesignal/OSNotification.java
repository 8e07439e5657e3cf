/* Stand-in for the OneSignal push SDK, with the members that MyApplication calls; no push service is reached. */
package com.onesignal;

public final class OSNotification {
    public final OSNotificationPayload payload;

    OSNotification(OSNotificationPayload payload) {
        this.payload = payload;
    }
}
