/*
 * Checks what happens when a notification is tapped, using the open handler left on
 * OneSignal.mInitBuilder once Robolectric has started the application. Extra data whose
 * external_link holds a URL must start an ACTION_VIEW intent for that URL. A link of "false", or
 * no link, must start the splash screen. Null extra data must start nothing.
 */
package com.selmenex.freegoldsmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;
import com.selmenex.freegoldsmaster.Activity.SplashScreenActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    @Test
    public void tappedNotificationOpensItsLinkOrTheSplash() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // mInitBuilder is set only by Builder.init(), so this is null, and the first call below
        // throws, unless start-up called init().
        OneSignal.NotificationOpenedHandler handler = OneSignal.mInitBuilder.mNotificationOpenedHandler;

        handler.notificationOpened(new OSNotificationOpenResult(new JSONObject().put("external_link", "http://rewards.example/gift")));
        // getNextStartedActivity pops one started intent at a time, so any extra start would show
        // up in the next assertion.
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("http://rewards.example/gift"), view.getData());

        // The string "false" must behave like a missing key.
        for (JSONObject data : new JSONObject[]{new JSONObject().put("external_link", "false"), new JSONObject()}) {
            handler.notificationOpened(new OSNotificationOpenResult(data));
            assertEquals(SplashScreenActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }

        handler.notificationOpened(new OSNotificationOpenResult(null));
        // Null here means the handler started no activity at all.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
