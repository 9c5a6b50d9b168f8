package com.galberia.security;

import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.client.json.webtoken.JsonWebSignature;
import com.galberia.models.AttestationStatement;

import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Centralized handling of SafetyNet attestation parsing.
 *
 * <p>The GMS SafetyNet API provides the attestation response in JWS format.
 *
 */
class AttestationParser {

    private static final String ATTESTATION_HOST = "attest.android.com";
    /**
     * X.509 general-name type 2 is dNSName. getSubjectAlternativeNames returns each entry as a
     * [type, value] list, so contains must match that exact pair.
     */
    private static final int SAN_DNS_NAME = 2;

    /**
     * Parse SafetyNet attestation response as a JWS String
     *
     * @param jwsResult raw JWS attestation result from the API.
     * @return the parsed attestation statement, or null unless it is signed by a trusted
     * certificate issued to attest.android.com.
     */
    AttestationStatement parse(String jwsResult) {
        try {
            JsonWebSignature jws = JsonWebSignature.parser(JacksonFactory.getDefaultInstance())
                    .setPayloadClass(AttestationStatement.class)
                    .parse(jwsResult);
            // Returns the signing certificate only if the signature checks out against the default
            // trust store, otherwise null.
            X509Certificate certificate = jws.verifySignature();
            Collection<List<?>> names = certificate == null ? null : certificate.getSubjectAlternativeNames();
            if (names == null || !names.contains(Arrays.asList(SAN_DNS_NAME, ATTESTATION_HOST))) {
                return null;
            }
            return (AttestationStatement) jws.getPayload();
        } catch (Exception e) {
            return null;
        }
    }
}
