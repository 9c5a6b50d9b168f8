package com.galberia.security;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.safetynet.SafetyNet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AttestationParserTest {

    private static String attest(byte[] nonce) {
        String[] jws = new String[1];
        // jws[0] is read right after, so this relies on the listener running before attest
        // returns; otherwise it gives null.
        SafetyNet.getClient(RuntimeEnvironment.getApplication()).attest(nonce, "key")
                .addOnSuccessListener(response -> jws[0] = response.getJwsResult());
        return jws[0];
    }

    @Test
    public void readsOnlyAStatementWhoseSignatureVerifies() {
        String[] first = attest(new byte[] {1}).split("\\.");
        String[] second = attest(new byte[] {2}).split("\\.");
        AttestationParser parser = new AttestationParser();

        assertTrue(parser.parse(first[0] + "." + first[1] + "." + first[2]).hasBasicIntegrity());
        // The first statement's header and payload with the second one's signature must be
        // refused.
        assertNull(parser.parse(first[0] + "." + first[1] + "." + second[2]));
        // Another header with the first statement's payload and signature must be refused, since
        // the signature covers the header.
        assertNull(parser.parse("eyJhbGciOiJSUzI1NiJ9." + first[1] + "." + first[2]));
    }
}
