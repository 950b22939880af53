/*
 * An immutable record of one order, which PurchaseVerifier.verify builds after the signature and
 * nonce checks.
 */
package com.galsario.airplay.billing2;

/**
 * One order from signed purchase data whose signature and nonce have been checked.
 */
class VerifiedPurchase {
    final PurchaseState purchaseState;
    /**
     * Null when the order had no notificationId, and developerPayload likewise; orderId is "" when
     * absent.
     */
    final String notificationId;
    final String productId;
    final String orderId;
    final long purchaseTime;
    final String developerPayload;

    VerifiedPurchase(PurchaseState purchaseState, String notificationId, String productId,
            String orderId, long purchaseTime, String developerPayload) {
        this.purchaseState = purchaseState;
        this.notificationId = notificationId;
        this.productId = productId;
        this.orderId = orderId;
        this.purchaseTime = purchaseTime;
        this.developerPayload = developerPayload;
    }
}
