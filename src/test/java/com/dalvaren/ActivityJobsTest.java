package com.dalvaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.WindowManager;

import com.facebook.internal.CallbackManagerImpl;
import com.galberia.rnpc.bridges.GalberiaNativeComm;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.safetynet.SafetyNet;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.util.List;

/**
 * Device checks, configuration events and the system screens the app opens, run against the real
 * activity.
 */
public class ActivityJobsTest extends AppTest {

    /** MainActivity, telling whether the app became ready. */
    public static class WatchedActivity extends MainActivity {
        /**
         * Set only by onAppReady, so false means the device check did not pass.
         */
        boolean ready;

        @Override
        public void onAppReady() {
            ready = true;
        }
    }

    private static WatchedActivity startWatched() {
        // setup runs create, start and resume, so the check's outcome is visible when this
        // returns.
        return Robolectric.buildActivity(WatchedActivity.class).setup().get();
    }

    private static String dialogMessage() {
        // Turns the CharSequence message into a String so assertEquals compares text.
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void aDeviceThatPassesTheCheckMakesTheAppReady() {
        assertTrue(startWatched().ready);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void deviceCheckOutcomes() {
        // Without Play services the check stops early. It shows a dismissible warning and logs it
        // under the root detection tag.
        GoogleApiAvailability.setStatus(ConnectionResult.SERVICE_MISSING);
        assertFalse(startWatched().ready);
        assertEquals(string(com.galberia.R.string.str_play_services_not_avail), dialogMessage());
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).isCancelable());
        assertTrue(ShadowLog.getLogsForTag(string(com.galberia.R.string.str_root_detection_key)).stream()
                .anyMatch(log -> log.msg.equals(string(com.galberia.R.string.str_play_services_not_avail))));
        // Put back, so the later cases reach the attestation.
        GoogleApiAvailability.setStatus(ConnectionResult.SUCCESS);

        // A statement without basic integrity gives a dismissible verification failure.
        SafetyNet.setAnswer(false);
        assertFalse(startWatched().ready);
        assertEquals(string(com.galberia.R.string.str_device_verification_failed), dialogMessage());
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).isCancelable());

        // An API error shows the generic failure text; any other exception shows its own message.
        SafetyNet.setAnswer(new ApiException("8: INTERNAL_ERROR"));
        assertFalse(startWatched().ready);
        assertEquals(string(com.galberia.R.string.str_api_failure), dialogMessage());

        SafetyNet.setAnswer(new IOException("Timed out"));
        assertFalse(startWatched().ready);
        assertEquals("Timed out", dialogMessage());

        // An attestation that would pass still fails when there is no network.
        SafetyNet.setAnswer(true);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertFalse(startWatched().ready);
        assertEquals(string(com.galberia.R.string.str_api_failure), dialogMessage());
    }

    @Test
    public void aStatementMadeForAnotherRequestDoesNotVerify() {
        // A statement from an earlier attest call carries another nonce, so replaying it as the
        // answer must fail.
        SafetyNet.getClient(RuntimeEnvironment.getApplication()).attest(new byte[] {1, 2, 3}, "key")
                .addOnSuccessListener(earlier -> SafetyNet.setAnswer(earlier.getJwsResult()));
        assertFalse(startWatched().ready);
        assertEquals(string(com.galberia.R.string.str_device_verification_failed), dialogMessage());
    }

    @Test
    public void anUnparseableAttestationBlocksTheApp() {
        // An unparseable JWS gives the only blocking dialog. Its OK button finishes the activity.
        SafetyNet.setAnswer("not-a-jws");
        WatchedActivity activity = startWatched();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(string(com.galberia.R.string.str_invalid_signature), dialogMessage());
        assertFalse(shadowOf(dialog).isCancelable());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work queued by the click, so finishing takes effect.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertFalse(activity.ready);
    }

    private void changeConfiguration(float fontScale, int densityDpi) {
        // Copies the current configuration, so only font scale and density change.
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.fontScale = fontScale;
        config.densityDpi = densityDpi;
        controller.configurationChange(config);
    }

    @Test
    public void configurationChangesReachJavaScript() {
        start();
        // Each scale maps to a step sent as a string: 1.0→"1", 1.1→"2", 1.2→"3", 1.4→"4", and 0.9,
        // below normal, →"-1".
        for (float scale : new float[] {1.0f, 1.1f, 1.2f, 1.4f, 0.9f}) {
            changeConfiguration(scale, 320);
        }
        assertEquals(List.of("1", "2", "3", "4", "-1"), events("kEventFontScaling"));
        // At 320 dpi the display size event is 0 every time.
        assertEquals(List.of(0, 0, 0, 0, 0), events("kEventDisplaySize"));

        // At 560 dpi the event becomes 1, and the new configuration is also broadcast as
        // onConfigurationChanged. The last such broadcast is the one checked.
        changeConfiguration(1.0f, 560);
        assertEquals(1, events("kEventDisplaySize").get(5));
        Intent broadcast = shadowOf(activity.getApplication()).getBroadcastIntents().stream()
                .filter(intent -> "onConfigurationChanged".equals(intent.getAction()))
                .reduce((first, second) -> second).get();
        assertEquals(560, ((Configuration) broadcast.getParcelableExtra("newConfig")).densityDpi);
    }

    @Test
    public void orientationFollowsTheAutoRotateSetting() {
        start();
        changeConfiguration(1.0f, 320);
        // With auto-rotate off, the activity keeps to portrait, either way up by sensor. Turning
        // the setting on allows every orientation.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.getRequestedOrientation());

        // The setting is read on the next configuration change, which is why a second change
        // follows.
        Settings.System.putInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        changeConfiguration(1.1f, 320);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, activity.getRequestedOrientation());
    }

    @Test
    public void anActivityResultReachesTheFacebookCallbackManager() {
        start();
        // The callback sees RESULT_OK only if the activity passes the result on under the same
        // request code.
        int[] received = new int[1];
        ((CallbackManagerImpl) MainApplication.getCallbackManager()).registerCallback(64206, (resultCode, data) -> {
            received[0] = resultCode;
            return true;
        });
        Intent login = new Intent("com.facebook.LOGIN");
        activity.startActivityForResult(login, 64206);
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, new Intent());
        assertEquals(Activity.RESULT_OK, received[0]);
    }

    @Test
    public void screenBrightnessAndInputMode() {
        start();
        GalberiaNativeComm comm = module("GalberiaNativeComm");
        // Restoring must give back this value, not a fixed one.
        float original = activity.getWindow().getAttributes().screenBrightness;

        comm.setScreenFullBrightness();
        assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL, activity.getWindow().getAttributes().screenBrightness, 0);
        comm.setScreenOriginalBrightness();
        assertEquals(original, activity.getWindow().getAttributes().screenBrightness, 0);

        comm.setWindowInputMode(true);
        // Only the adjust bits are compared; other soft input bits may vary.
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE,
                activity.getWindow().getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST);
        comm.setWindowInputMode(false);
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN,
                activity.getWindow().getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST);
    }

    @Test
    public void systemScreensOpenForTheApp() {
        start();
        GalberiaNativeComm comm = module("GalberiaNativeComm");

        // The settings screen and the store link both carry the app's package name.
        comm.openSettings();
        Intent settings = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.sharis.app", settings.getDataString());

        comm.openLocationSettings();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity.getApplication()).getNextStartedActivity().getAction());

        comm.launchPlayStoreForRating();
        Intent store = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.sharis.app", store.getDataString());
    }
}
