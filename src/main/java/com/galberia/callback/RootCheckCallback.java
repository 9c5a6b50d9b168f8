/*
 * Receives root check results: errors to log, messages to show, success, or unavailability.
 */
package com.galberia.callback;

/**
 * Root check detection.
 *
 */
public interface RootCheckCallback {

    void logError(String title, String message);
    void showWarning(String message, boolean shouldBlockUX);
    void showMessage(String message, boolean shouldBlockUX);
    void onVerified();
    void onUnavailable();

}
