/* Stand-in for the Braintree payments SDK (a payment service, not rebuilt here). */
package com.braintreepayments.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.braintreepayments.api.exceptions.BraintreeError;
import com.braintreepayments.api.exceptions.ErrorWithResponse;
import com.braintreepayments.api.models.CardBuilder;
import com.braintreepayments.api.models.PaymentMethodNonce;

import java.util.Collections;
import java.util.UUID;

public class Card {
    /**
     * Answers later on the main thread, as the service does: a new nonce for a card with a
     * number, else the field errors of the card.
     */
    public static void tokenize(BraintreeFragment fragment, CardBuilder cardBuilder) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(cardBuilder.getCardNumber())) {
                BraintreeError numberError = new BraintreeError("number", "Credit card number is required", null);
                BraintreeError cardError = new BraintreeError("creditCard", "Credit card is invalid",
                        Collections.singletonList(numberError));
                fragment.postError(new ErrorWithResponse("Credit card is invalid", Collections.singletonList(cardError)));
            } else {
                // Any nonempty number gets a random nonce here, with no request to Braintree.
                fragment.postNonce(new PaymentMethodNonce(UUID.randomUUID().toString()));
            }
        });
    }
}
