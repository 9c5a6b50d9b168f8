package com.dalvaren;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.facebook.react.bridge.ReadableMap;
import com.galberia.rnpc.bridges.GalberiaNativeComm;
import com.galberia.security.PreferencesManager;
import com.google.firebase.messaging.RemoteMessage;
import com.sharis.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;
import java.util.Map;

public class PushTest extends AppTest {
    private static final Map<String, String> ORDER_READY = Map.of("title", "Order ready", "body", "Your order is ready", "orderId", "981");

    /** As Android creates the service from the manifest. */
    private static CustomFirebaseMessagingService service() {
        return Robolectric.buildService(CustomFirebaseMessagingService.class).create().get();
    }

    private static ShadowNotificationManager notifications() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class));
    }

    @Test
    public void aNewTokenIsKeptAndSentToJavaScript() {
        start();
        service().onNewToken("token-1");

        assertEquals(List.of("token-1"), events("kEventPNTokenReceived"));
        GalberiaNativeComm comm = module("GalberiaNativeComm");
        assertArrayEquals(new Object[] {"token-1"}, callBack(comm::getPushNotificationToken));
        // A second read calls back with false after the token, unlike the first; the test fixes
        // that difference.
        assertArrayEquals(new Object[] {"token-1", false}, callBack(comm::getPushNotificationToken));
    }

    @Test
    public void aTokenUnderTheLegacyKeyIsMoved() {
        start();
        PreferencesManager preferences = PreferencesManager.getInstance(activity);
        preferences.putString("GCM_TOKEN", "legacy-token");

        GalberiaNativeComm comm = module("GalberiaNativeComm");
        // The first read serves the token under GCM_TOKEN, moves it to gcm_token and removes the
        // old key.
        assertArrayEquals(new Object[] {"legacy-token"}, callBack(comm::getPushNotificationToken));
        assertEquals("legacy-token", preferences.getString("gcm_token"));
        assertNull(preferences.getString("GCM_TOKEN"));
    }

    @Test
    public void aMessageIsKeptSentToJavaScriptAndShown() {
        start();
        service().onMessageReceived(new RemoteMessage(ORDER_READY));

        // The event, the stored notification and the shown one all carry the same message data.
        assertEquals(ORDER_READY, ((ReadableMap) events("kEventOnPNReceived").get(0)).toHashMap());
        GalberiaNativeComm comm = module("GalberiaNativeComm");
        assertEquals(ORDER_READY, ((ReadableMap) callBack(comm::getPushNotification)[0]).toHashMap());

        Notification notification = notifications().getAllNotifications().get(0);
        // The small icon must be the launcher mipmap, so it is compared by resource id.
        assertEquals(R.mipmap.ic_launcher, notification.getSmallIcon().getResId());
        assertEquals("Order ready", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your order is ready", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tapped.getComponent().getClassName());
    }

    @Test
    public void aMessageWhileTheAppIsNotUpIsStillKeptAndShown() {
        // No start(): the service runs with no activity and no React context, as when a push comes
        // while the app is not up.
        service().onMessageReceived(new RemoteMessage(ORDER_READY));

        // Nothing can reach JavaScript now, yet the message is stored and read after start.
        assertNull(host().getCurrentReactContext());
        assertEquals(1, notifications().size());
        start();
        GalberiaNativeComm comm = module("GalberiaNativeComm");
        assertEquals(ORDER_READY, ((ReadableMap) callBack(comm::getPushNotification)[0]).toHashMap());
    }

    @Test
    public void notificationsAreClearedAndTheirSettingReported() {
        start();
        GalberiaNativeComm comm = module("GalberiaNativeComm");
        // With no message stored, the callback gets a single null, not an empty argument list.
        assertArrayEquals(new Object[] {null}, callBack(comm::getPushNotification));

        service().onMessageReceived(new RemoteMessage(ORDER_READY));
        comm.clearPushNotificationAndroid();
        assertEquals(0, notifications().size());

        assertEquals(true, ((ReadableMap) callBack(comm::isAppNotificationEnabled)[0]).toHashMap().get("areNotificationEnabled"));
        // The stub's NotificationManagerCompat reads the platform manager, so this shadow setting
        // reaches the module.
        notifications().setNotificationsEnabled(false);
        assertEquals(false, ((ReadableMap) callBack(comm::isAppNotificationEnabled)[0]).toHashMap().get("areNotificationEnabled"));
    }
}
