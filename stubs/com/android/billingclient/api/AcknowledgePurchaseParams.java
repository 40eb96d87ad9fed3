/* Stand-in for the Play Billing Library 3.x (see BillingClient): the purchase to acknowledge. */
package com.android.billingclient.api;

public class AcknowledgePurchaseParams {
    private String purchaseToken;

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final AcknowledgePurchaseParams params = new AcknowledgePurchaseParams();

        public Builder setPurchaseToken(String token) {
            params.purchaseToken = token;
            return this;
        }

        /**
         * Unlike the library's build(), this one accepts an unset token.
         */
        public AcknowledgePurchaseParams build() {
            return params;
        }
    }
}
