/*
 * Starts push messaging and the Audience Network ad SDK when the process starts. Taps on
 * notifications go either to a link carried in the notification's data or back to the splash
 * screen.
 */
package com.selmenex.freegoldsmaster;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.facebook.ads.AudienceNetworkAds;
import com.selmenex.freegoldsmaster.Activity.SplashScreenActivity;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class MyApplication extends Application {

    public static String APP_DATA_URL="http://cm.appdata.example/applicationdatajsongetallapp.php?id=15";

    public static String VIEW_COUNT_URL="http://cm.appdata.example/viewcount.php?id=";


    @Override
    public void onCreate() {
        super.onCreate();
        OneSignal.Builder builder=OneSignal.startInit(this);
        builder.setNotificationOpenedHandler(new NotificationOpenHandler());
        // Notifications that arrive while the app is in the foreground are still shown as system
        // notifications.
        builder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification).init();
        AudienceNetworkAds.initialize(this);
    }

    /**
     * Handles a tap on a notification; a notification without additional data opens nothing.
     */
    final class NotificationOpenHandler implements OneSignal.NotificationOpenedHandler {
        private NotificationOpenHandler() {
        }

        @Override
        public final void notificationOpened(OSNotificationOpenResult result) {
            JSONObject dataObject = result.notification.payload.additionalData;
            if (dataObject != null) {
                // A missing key yields null, and the literal text false also counts as no link;
                // both fall back to the splash screen.
                String notificationUrl = dataObject.optString("external_link", null);
                if (notificationUrl != null && !notificationUrl.equals("false")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(notificationUrl));
                    // Needed because the activity is started from the Application context, which
                    // has no task of its own.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MyApplication.this, SplashScreenActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        }
    }

}
