package com.galberia.security;

import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.client.json.webtoken.JsonWebSignature;
import com.galberia.models.AttestationStatement;

/**
 * Centralized handling of SafetyNet attestation parsing.
 *
 * <p>The GMS SafetyNet API provides the attestation response in JWS format.
 *
 */
class AttestationParser {

    /**
     * Parse SafetyNet attestation response as a JWS String
     *
     * @param jwsResult raw JWS attestation result from the API.
     * @return the parsed attestation statement or null.
     */
    AttestationStatement parse(String jwsResult) {
        try {
            return (AttestationStatement) JsonWebSignature.parser(JacksonFactory.getDefaultInstance())
                    .setPayloadClass(AttestationStatement.class)
                    .parse(jwsResult)
                    .getPayload();
        } catch (Exception e) {
            return null;
        }
    }
}
