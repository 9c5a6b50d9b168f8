/* Stand-in for the Braintree payments SDK (a payment service, not rebuilt here). */
package com.braintreepayments.api.exceptions;

import java.util.List;

/** The service's refusal, with an error for each field it refused. */
public class ErrorWithResponse extends Exception {
    private final List<BraintreeError> fieldErrors;

    public ErrorWithResponse(String message, List<BraintreeError> fieldErrors) {
        super(message);
        this.fieldErrors = fieldErrors;
    }

    public BraintreeError errorFor(String field) {
        for (BraintreeError error : fieldErrors) {
            if (error.getField().equals(field)) {
                return error;
            }
        }
        return null;
    }
}
