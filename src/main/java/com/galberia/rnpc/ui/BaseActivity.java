package com.galberia.rnpc.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;

import com.facebook.react.ReactActivity;
import com.facebook.react.bridge.ReactContext;
import com.galberia.AppResources;
import com.galberia.callback.RootCheckCallback;
import com.galberia.security.RootDetector;

/**
 * Base of the app's activity: hands on the React context once it is up and checks the device
 * at the start; the app is ready once the device is verified.
 */
public abstract class BaseActivity extends ReactActivity implements RootCheckCallback {

    /**
     * Does nothing here; a subclass overrides it to act on a session.
     */
    public void handleSession(String sessionId, boolean isRnMessage) {
    }

    public abstract void onReactContextReady(ReactContext context);

    public abstract void onAppReady();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Just after super.onCreate the React context may not exist yet, so this can pass null.
        onReactContextReady(getReactInstanceManager().getCurrentReactContext());
        // The detector reports back through this activity's callback methods. Only onVerified
        // leads to onAppReady.
        new RootDetector(this, this, false);
    }

    @Override
    public void logError(String title, String message) {
        Log.e(title, message);
    }

    @Override
    public void showWarning(String message, boolean shouldBlockUX) {
        showDialog(message, shouldBlockUX);
    }

    @Override
    public void showMessage(String message, boolean shouldBlockUX) {
        showDialog(message, shouldBlockUX);
    }

    @Override
    public void onVerified() {
        onAppReady();
    }

    @Override
    public void onUnavailable() {
        // Not blocking: the user can dismiss it, and the app does not become ready.
        showWarning(getString(AppResources.Ids.str_api_failure), false);
    }

    /**
     * A blocking message can't be dismissed: its button closes the activity.
     */
    private void showDialog(String message, boolean shouldBlockUX) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(!shouldBlockUX)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (shouldBlockUX) {
                        finish();
                    }
                })
                .show();
    }
}
