/*
 * Checks device integrity with SafetyNet attestation and reports every outcome through a
 * RootCheckCallback. The constructor starts the check at once. runCheck first requires a recent
 * enough Play Services, then either reports an emulator as verified or calls attestDevice.
 * attestDevice requires a network, builds a nonce from random bytes and the current time, and
 * sends it to SafetyNet; its success and failure listeners run later, when the task completes.
 * AttestationParser parses and signature-checks a successful response, and handleAttestation then
 * matches it against the nonce and this app's package.
 */
package com.galberia.security;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.galberia.AppResources;
import com.galberia.callback.RootCheckCallback;
import com.galberia.models.AttestationStatement;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;

/**
 * Root detection performed using Google SafetyNet attestation.
 */
public class RootDetector {

    private RootCheckCallback listener;
    private Context context;

    /**
     * Run initial verification attestation.
     *
     * @param listener  the callback
     * @param alwaysRun also attest when running on an emulator
     */
    public RootDetector(Context context, RootCheckCallback listener, boolean alwaysRun) {
        // Both fields are set before runCheck because it reads them, and the listener can be
        // called before the constructor returns, as on the emulator and no-network paths.
        this.listener = listener;
        this.context = context;
        runCheck(alwaysRun);
    }

    private void runCheck(boolean alwaysRun) {
        GoogleApiAvailability gApiAvailability = GoogleApiAvailability.getInstance();
        // The second argument is the lowest Play Services version accepted; an older install
        // yields a status other than SUCCESS.
        int status = gApiAvailability
                .isGooglePlayServicesAvailable(context, 13000000);
        // Neither onVerified nor onUnavailable is called in this branch, so the caller hears only
        // through logError and showWarning.
        if (status != ConnectionResult.SUCCESS) {
            // Play services missing or too old: report it and warn without blocking
            listener.logError(context.getString(AppResources.Ids.str_root_detection_key), context.getString(AppResources.Ids.str_play_services_not_avail));
            listener.showWarning(context.getString(AppResources.Ids.str_play_services_not_avail), false);
        } else {
            // Emulators skip attestation and count as verified unless alwaysRun is true.
            if (isEmulator() && !alwaysRun) {
                listener.onVerified();
            } else {
                attestDevice(context);
            }
        }
    }

    private void attestDevice(final Context context) {
        // Without an active or connecting network, the check ends with onUnavailable rather than
        // as a failure.
        if (isNetworkAvailable(context)) {
            byte[] nonce = buildNonce();
            // buildNonce returns null only if writing to its in-memory stream throws; in that case
            // no attestation runs and the listener gets no callback.
            if (nonce != null) {
                Task<SafetyNetApi.AttestationResponse> task =
                        SafetyNet.getClient(context)
                                .attest(nonce, context.getString(AppResources.Ids.device_verification_key));

                // The same nonce array is captured here and compared later, so each response is
                // checked against the request that produced it.
                task.addOnSuccessListener(
                        new OnSuccessListener<SafetyNetApi.AttestationResponse>() {
                            @Override
                            public void onSuccess(SafetyNetApi.AttestationResponse response) {
                                String attestationResult = response.getJwsResult();
                                AttestationStatement attestationStatement = new AttestationParser().parse(attestationResult);
                                // A null statement means the JWS could not be parsed, failed its
                                // signature check or was not issued for the attestation host; this
                                // is shown as a blocking message.
                                if (attestationStatement != null) {
                                    handleAttestation(attestationStatement, nonce);
                                } else {
                                    listener.logError(context.getString(AppResources.Ids.str_root_detection_key), context.getString(AppResources.Ids.str_invalid_signature));
                                    listener.showMessage(context.getString(AppResources.Ids.str_invalid_signature), true);
                                }
                            }
                        });

                task.addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                // An ApiException is reported as unavailable, the same as having
                                // no network, rather than as a failed check.
                                if (e instanceof ApiException) {
                                    listener.onUnavailable();
                                } else {
                                    String eventMessage;
                                    String dialogMsg;
                                    // For example, an exception with an empty message makes both
                                    // the log and the dialog use the str_api_failure text;
                                    // otherwise its own localized message is used for both.
                                    if (!TextUtils.isEmpty(e.getLocalizedMessage())) {
                                        eventMessage = e.getLocalizedMessage();
                                        dialogMsg = eventMessage;
                                    } else {
                                        dialogMsg = context.getString(AppResources.Ids.str_api_failure);
                                        eventMessage = dialogMsg;
                                    }
                                    listener.logError(context.getString(AppResources.Ids.str_root_detection_key), eventMessage);
                                    listener.showMessage(dialogMsg, true);
                                }
                            }
                        });
            }
        } else {
            listener.onUnavailable();
        }
    }

    /**
     * The statement counts only for this request and this app: its nonce, which carries the
     * request's time, and its package must be the ones asked for.
     */
    private void handleAttestation(AttestationStatement attestationStatement, byte[] nonce) {
        // The request sent the raw nonce bytes while the statement holds them as Base64, so the
        // nonce is encoded with NO_WRAP to compare without line breaks; all three conditions must
        // hold before onVerified is called.
        boolean passedBasicIntegrity = attestationStatement.hasBasicIntegrity()
                && Base64.encodeToString(nonce, Base64.NO_WRAP).equals(attestationStatement.getNonce())
                && context.getPackageName().equals(attestationStatement.getApkPackageName());
        if (passedBasicIntegrity) {
            listener.onVerified();
        } else {
            listener.logError(context.getString(AppResources.Ids.str_root_detection_key), context.getString(AppResources.Ids.str_root_failed_event_message));
            // Unlike an invalid signature, a failed integrity check is shown without blocking the
            // user.
            listener.showMessage(context.getString(AppResources.Ids.str_device_verification_failed), false);
        }
    }

    private static byte[] buildNonce() {
        // For example, 24 random bytes followed by the digits of a 13-digit millisecond time give
        // a 37-byte nonce; the random part keeps two nonces made in the same millisecond apart.
        String nonceData = String.valueOf(System.currentTimeMillis());
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] bytes = new byte[24];
        SecureRandom random = new SecureRandom();
        random.nextBytes(bytes);
        try {
            outputStream.write(bytes);
            outputStream.write(nonceData.getBytes());
        } catch (IOException e) {
            return null;
        }
        return outputStream.toByteArray();
    }

    private boolean isEmulator() {
        // Matches build properties that emulator images commonly report; a real device that
        // reports such values is also treated as an emulator.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT);
    }

    private boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = null;
        // A missing connectivity service counts as no network.
        if (cm != null) {
            activeNetwork = cm.getActiveNetworkInfo();
        }
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

}
