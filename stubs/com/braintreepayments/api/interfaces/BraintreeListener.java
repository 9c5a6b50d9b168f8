/* Stand-in for the Braintree payments SDK (a payment service, not rebuilt here). */
package com.braintreepayments.api.interfaces;

public interface BraintreeListener {
}
