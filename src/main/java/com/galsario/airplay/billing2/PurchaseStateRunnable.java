/*
 * Holds one observer callback until it runs. PurchaseObserver.dispatchPurchaseState posts it to
 * the observer's handler.
 */
package com.galsario.airplay.billing2;

/**
 * Carries one purchase update to the handler thread. The quantity is always 1 from the shown
 * dispatchers.
 */
class PurchaseStateRunnable implements Runnable {
    /**
     * All fields are final and set before posting, so the handler thread sees exactly the values
     * captured when the update was dispatched.
     */
    final PurchaseObserver owner;
    final PurchaseState purchaseState;
    final String productId;
    final int quantity;
    final long purchaseTime;
    final String developerPayload;

    PurchaseStateRunnable(PurchaseObserver owner,
                          PurchaseState purchaseState,
                          String productId,
                          int quantity,
                          long purchaseTime,
                          String developerPayload) {
        this.owner = owner;
        this.purchaseState = purchaseState;
        this.productId = productId;
        this.quantity = quantity;
        this.purchaseTime = purchaseTime;
        this.developerPayload = developerPayload;
    }

    @Override
    public void run() {
        // The stored values are passed on unchanged, in the order of the abstract method's
        // parameters.
        owner.onPurchaseStateChange(purchaseState, productId, quantity, purchaseTime, developerPayload);
    }
}
