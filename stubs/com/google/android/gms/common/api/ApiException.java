/* Stand-in for Google Play services, a device service (not rebuilt here). */
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }
}
