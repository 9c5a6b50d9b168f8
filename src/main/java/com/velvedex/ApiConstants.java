package com.velvedex;

/**
 * Paths and field names of the payment API.
 */
public final class ApiConstants {

    /**
     * Relative to the server URL in use.
     */
    public static final String TOKEN_PATH = "payments/token";

    /**
     * Names of fields in the JSON the token server returns.
     */
    public static final class ApiKeys {
        /**
         * The token in the token server's answer.
         */
        public static final String NONCE_FIELD = "token_value";
    }
}
