/* Stand-in for the Braintree payments SDK (a payment service, not rebuilt here). */
package com.braintreepayments.api.exceptions;

import java.util.List;

/** An error about one field, with the errors of its own fields. */
public class BraintreeError {
    private final String field;
    private final String message;
    private final List<BraintreeError> fieldErrors;

    public BraintreeError(String field, String message, List<BraintreeError> fieldErrors) {
        this.field = field;
        this.message = message;
        this.fieldErrors = fieldErrors;
    }

    public String getField() {
        return field;
    }

    public String getMessage() {
        return message;
    }

    public List<BraintreeError> getFieldErrors() {
        return fieldErrors;
    }
}
