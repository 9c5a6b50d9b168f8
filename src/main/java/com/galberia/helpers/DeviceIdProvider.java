package com.galberia.helpers;

import android.content.Context;
import android.text.TextUtils;

import com.galberia.security.PreferencesManager;

import java.util.UUID;

/**
 * A random id for this installation, made on first use and kept in the preferences.
 */
public class DeviceIdProvider {

    private static final String DEVICE_ID = "device_id";

    /**
     * Synchronized so two first calls can't each make and store a different id. An empty stored
     * value counts as missing.
     */
    public static synchronized String getDeviceId(Context context) {
        PreferencesManager preferences = PreferencesManager.getInstance(context);
        String deviceId = preferences.getString(DEVICE_ID);
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
            preferences.putString(DEVICE_ID, deviceId);
        }
        return deviceId;
    }
}
