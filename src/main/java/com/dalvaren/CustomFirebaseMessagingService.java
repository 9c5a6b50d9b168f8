/*
 * Gives BasePushService the app-specific parts of a push notification: tapping it opens
 * MainActivity, and the launcher icon is used as its icon.
 */
package com.dalvaren;

import android.content.Intent;

import com.galberia.rnpc.services.BasePushService;
import com.sharis.app.R;

public class CustomFirebaseMessagingService extends BasePushService {
    @Override
    protected Intent getLaunchIntent() {
        return new Intent(this, MainActivity.class);
    }

    @Override
    protected int getNotificationIcon() {
        return R.mipmap.ic_launcher;

    }

}
