/* Stand-in for the Braintree payments SDK (a payment service, not rebuilt here). */
package com.braintreepayments.api;

import android.app.Activity;

import com.braintreepayments.api.interfaces.BraintreeErrorListener;
import com.braintreepayments.api.interfaces.BraintreeListener;
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener;
import com.braintreepayments.api.models.PaymentMethodNonce;

import java.util.ArrayList;
import java.util.List;

/** Hands the outcome of a tokenization to the listeners added to it. */
public class BraintreeFragment {
    private final List<BraintreeListener> listeners = new ArrayList<>();

    private BraintreeFragment() {
    }

    /**
     * The authorization is ignored here, unlike Braintree, which rejects one it cannot parse with
     * InvalidArgumentException.
     */
    public static BraintreeFragment newInstance(Activity activity, String authorization) {
        if (activity == null) {
            throw new IllegalArgumentException("Activity is null");
        }
        return new BraintreeFragment();
    }

    public void addListener(BraintreeListener listener) {
        listeners.add(listener);
    }

    void postNonce(PaymentMethodNonce nonce) {
        for (BraintreeListener listener : listeners) {
            if (listener instanceof PaymentMethodNonceCreatedListener) {
                ((PaymentMethodNonceCreatedListener) listener).onPaymentMethodNonceCreated(nonce);
            }
        }
    }

    void postError(Exception error) {
        for (BraintreeListener listener : listeners) {
            if (listener instanceof BraintreeErrorListener) {
                ((BraintreeErrorListener) listener).onError(error);
            }
        }
    }
}
