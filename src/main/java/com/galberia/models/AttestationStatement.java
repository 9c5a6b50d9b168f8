package com.galberia.models;

import com.google.api.client.json.webtoken.JsonWebSignature;
import com.google.api.client.util.Key;

/**
 * The payload of a SafetyNet attestation.
 */
public class AttestationStatement extends JsonWebSignature.Payload {

    @Key
    private boolean basicIntegrity;

    @Key
    private String nonce;

    @Key
    private String apkPackageName;

    public boolean hasBasicIntegrity() {
        return basicIntegrity;
    }

    /** @return the request's nonce, Base64-encoded */
    public String getNonce() {
        return nonce;
    }

    public String getApkPackageName() {
        return apkPackageName;
    }
}
