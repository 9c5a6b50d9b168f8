package com.galberia.rnpc.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.ReactContext;
import com.galberia.rnpc.R;
import com.galberia.rnpc.bridges.GalberiaNativeEvents;
import com.galberia.rnpc.util.RequestUtils;
import com.galberia.security.PreferencesManager;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Push messages: keeps the token and the last message's data for GalberiaNativeComm, hands both
 * to JavaScript when the app is up, and shows each message as a notification.
 */
public abstract class BasePushService extends FirebaseMessagingService {

    /**
     * Preference keys under which the token and the last message's data are kept.
     */
    private static final String GCM_TOKEN = "gcm_token";
    private static final String PN_DATA = "pnData";

    /**
     * @return the intent that tapping a notification starts
     */
    protected abstract Intent getLaunchIntent();

    protected abstract int getNotificationIcon();

    @Override
    public void onNewToken(String token) {
        // Stored first, so the token is kept whatever the emit does when the app is not up.
        PreferencesManager.getInstance(this).putString(GCM_TOKEN, token);
        GalberiaNativeEvents.emitPNTokenReceived(getReactContext(), token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        JSONObject data = new JSONObject(remoteMessage.getData());
        // Only the latest message's data is kept, because each message overwrites it.
        PreferencesManager.getInstance(this).putString(PN_DATA, data.toString());
        try {
            // A conversion failure is only logged, so the notification is still shown.
            GalberiaNativeEvents.emitOnPNReceived(getReactContext(), RequestUtils.toWritableMap(data));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // optString gives an empty string for a missing title or body.
        showNotification(data.optString("title"), data.optString("body"));
    }

    private void showNotification(String title, String body) {
        String channelId = getString(R.string.notification_channel_id);
        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        // Creating an existing channel again does no harm, so this runs for every message.
        notificationManager.createNotificationChannel(new NotificationChannel(channelId,
                getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
        // Request code 0 with FLAG_UPDATE_CURRENT: all notifications share one PendingIntent,
        // updated to the latest launch intent. FLAG_IMMUTABLE is required from Android 12.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, getLaunchIntent(),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new Notification.Builder(this, channelId)
                .setSmallIcon(getNotificationIcon())
                .setContentTitle(title)
                .setContentText(body)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build();
        // The id comes from the clock, cut to int, so each message gets its own notification
        // instead of replacing the last one.
        notificationManager.notify((int) System.currentTimeMillis(), notification);
    }

    /**
     * @return the React context of the running app, or null when the app is not up
     */
    private ReactContext getReactContext() {
        return ((ReactApplication) getApplication()).getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
    }
}
