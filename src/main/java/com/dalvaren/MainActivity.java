/*
 * Hosts the React Native root component "App" and reports display changes to JavaScript. On each
 * configuration change it chooses the orientation lock from the system auto-rotate setting and
 * broadcasts the new configuration. It then emits a font-scale level and a high-density flag
 * through GalberiaNativeEvents. The latest configuration is kept in lastConfig, and the launch
 * options built later read it. Those options also carry the navigation bar height in dp and the
 * initial font-scale level.
 */
package com.dalvaren;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;

import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactContext;
import com.galberia.rnpc.bridges.GalberiaNativeEvents;
import com.galberia.rnpc.ui.BaseActivity;
import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView;

public class MainActivity extends BaseActivity {
    /**
     * Null until the first configuration change; getLaunchOptions falls back to the resources'
     * configuration until then.
     */
    Configuration lastConfig;

    /**
     * Returns the name of the main component registered from JavaScript. This is
     * used to schedule rendering of the component.
     */
    @Override
    protected String getMainComponentName() {
        return "App";
    }

    /**
     * Stores the new configuration first, because the density check and later launch options read
     * lastConfig rather than newConfig.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        lastConfig = newConfig;
        if (isAutoRotateEnabled(getApplicationContext())) {
            // With auto-rotate on, the sensor picks any orientation; otherwise the sensor may
            // choose only between portrait and reverse portrait.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
        // Any receiver registered for the "onConfigurationChanged" action gets the Configuration
        // in the "newConfig" extra.
        Intent intent = new Intent("onConfigurationChanged");
        intent.putExtra("newConfig", newConfig);
        this.sendBroadcast(intent);
        int mScaleFactor = getFontScaleLevel(newConfig);
        Log.e("Font Scale", "check on config changed" + mScaleFactor);
        // Level 0 is not emitted; getFontScaleLevel returns it only when fontScale matches none of
        // its ranges.
        if (mScaleFactor != 0) {
            GalberiaNativeEvents.emitFontSize(getReactInstanceManager().getCurrentReactContext(), String.valueOf(mScaleFactor));
        }
        int displaySize = isHighDensity(lastConfig.densityDpi);
        GalberiaNativeEvents.emitDisplaySize(getReactInstanceManager().getCurrentReactContext(), displaySize);
    }

    /**
     * Reads ACCELEROMETER_ROTATION. If the setting is missing the exception is logged and the
     * state stays 0, so rotation counts as disabled; only the value 1 counts as enabled.
     */
    public static boolean isAutoRotateEnabled(Context context) {
        int autoRotationState = 0;
        try {
            autoRotationState = Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return (autoRotationState == 1) ? true : false;
    }

    /**
     * Works on a copy so the caller's Configuration is left unchanged. The float fontScale maps to
     * a level: exactly 1.0 gives 1, above 1.3 gives 4, 1.15 to 1.3 gives 3, above 1.0 up to 1.15
     * gives 2, below 1 gives -1. Branch order decides the edges: 1.15 hits the level-3 test first
     * and gives 3, 1.3 gives 3 and 1.31 gives 4. Only NaN reaches 0.
     */
    private int getFontScaleLevel(Configuration configuration) {
        Configuration mConfig = new Configuration(configuration);
        int mScaleFactor = 0;
        if (mConfig.fontScale == 1) {
            mScaleFactor = 1;
        } else if (mConfig.fontScale > 1.3) {
            mScaleFactor = 4;
        } else if (mConfig.fontScale <= 1.3 && mConfig.fontScale >= 1.15) {
            mScaleFactor = 3;
            mConfig.fontScale = 1.2f;

        } else if (mConfig.fontScale <= 1.15 && mConfig.fontScale > 1) {
            mScaleFactor = 2;
            mConfig.fontScale = 1.1f;

        } else if (mConfig.fontScale < 1) {
            mScaleFactor = -1;
        } else {
            mScaleFactor = 0;
        }
        return mScaleFactor;
    }

    /**
     * Uses a gesture-handler-enabled root view and passes the launch options below to the root
     * component as initial props.
     */
    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        return new ReactActivityDelegate(this, getMainComponentName()) {
            @Override
            protected ReactRootView createRootView() {
                return new RNGestureHandlerEnabledRootView(MainActivity.this);
            }

            @Override
            protected Bundle getLaunchOptions() {
                Bundle initialProps = new Bundle();
                Resources resources = getResources();
                // Looks up the platform's "navigation_bar_height" dimension by name; 0 means it is
                // undefined, and then navBarHeight is left out.
                int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
                if (resourceId > 0) {
                    initialProps.putInt("navBarHeight", pxToDp(resources.getDimensionPixelSize(resourceId)));
                }
                // Prefers the last configuration seen, so a root created after a change receives
                // the current font level.
                Configuration configuration = lastConfig != null ? lastConfig : getResources().getConfiguration();
                initialProps.putString("initFontScaleSize", String.valueOf(getFontScaleLevel(configuration)));
                return initialProps;
            }
        };
    }

    @Override
    public void handleSession(String sessionId, boolean isRnMessage) {
        super.handleSession(sessionId, isRnMessage);
    }

    /**
     * Also forwards the result to the CallbackManager shared through MainApplication, so callbacks
     * registered with it receive the result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MainApplication.getCallbackManager().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Divides by the system display density and truncates, e.g. 126 px at density 2.625 gives 48
     * dp.
     */
    public int pxToDp(int px) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return (int) (px / displayMetrics.density);
    }

    @Override
    public void onReactContextReady(ReactContext context) {

    }

    @Override
    public void onAppReady() {

    }

    /**
     * Returns 1 above 500 dpi and 0 otherwise, e.g. 560 gives 1 and 480 gives 0; the result is
     * emitted as the display size.
     */
    private int isHighDensity(int densityDpi) {
        if (densityDpi > 500) {
            return 1;
        } else {
            return 0;
        }
    }
}
