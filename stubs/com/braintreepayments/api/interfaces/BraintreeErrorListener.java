/* Stand-in for the Braintree payments SDK (a payment service, not rebuilt here). */
package com.braintreepayments.api.interfaces;

public interface BraintreeErrorListener extends BraintreeListener {
    void onError(Exception error);
}
