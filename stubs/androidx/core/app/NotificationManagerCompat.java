/* Stand-in for AndroidX core's NotificationManagerCompat, over the platform's NotificationManager. */
package androidx.core.app;

import android.app.NotificationManager;
import android.content.Context;

public class NotificationManagerCompat {
    private final NotificationManager notificationManager;

    private NotificationManagerCompat(Context context) {
        notificationManager = context.getSystemService(NotificationManager.class);
    }

    public static NotificationManagerCompat from(Context context) {
        return new NotificationManagerCompat(context);
    }

    public boolean areNotificationsEnabled() {
        // Unlike AndroidX, there is no fallback below API 24.
        return notificationManager.areNotificationsEnabled();
    }
}
