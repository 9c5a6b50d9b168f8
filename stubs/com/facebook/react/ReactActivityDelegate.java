/* Stand-in for React Native, the host that runs the app's JavaScript (not rebuilt here). */
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

public class ReactActivityDelegate {
    private final Activity activity;
    private final String mainComponentName;

    public ReactActivityDelegate(Activity activity, String mainComponentName) {
        this.activity = activity;
        this.mainComponentName = mainComponentName;
    }

    protected ReactRootView createRootView() {
        return new ReactRootView(activity);
    }

    protected Bundle getLaunchOptions() {
        return null;
    }

    /** Starts the main component with the launch options in a new root view. */
    protected void onCreate() {
        ReactRootView rootView = createRootView();
        rootView.startReactApplication(((ReactApplication) activity.getApplication()).getReactNativeHost().getReactInstanceManager(),
                mainComponentName, getLaunchOptions());
        activity.setContentView(rootView);
    }
}
