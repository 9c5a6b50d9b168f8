/* Stand-in for Google Play services, a device service (not rebuilt here). */
package com.google.android.gms.common;

import android.content.Context;

/** The device has Play services unless a test says otherwise. */
public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();
    private static int status = ConnectionResult.SUCCESS;

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    /** For tests only: the status every later check answers. */
    public static void setStatus(int newStatus) {
        status = newStatus;
    }

    public int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        return status;
    }
}
