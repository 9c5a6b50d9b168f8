/* Stand-in for Google Play services, a device service (not rebuilt here). */
package com.google.android.gms.safetynet;

import android.content.Context;

public class SafetyNet {
    private static Object answer = Boolean.TRUE;

    public static SafetyNetClient getClient(Context context) {
        return new SafetyNetClient(context, answer);
    }

    /**
     * For tests only: what later attestations answer. A Boolean is the device's basic integrity
     * verdict, a String the attestation's JWS as given, an Exception a failed attestation.
     */
    public static void setAnswer(Object newAnswer) {
        answer = newAnswer;
    }
}
