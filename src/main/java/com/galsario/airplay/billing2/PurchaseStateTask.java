/*
 * Runs on a new thread started by ResponseHandler.purchaseResponse. It forwards one purchase
 * update, with quantity fixed at 1, to whichever observer is registered when it runs.
 */
package com.galsario.airplay.billing2;

final class PurchaseStateTask implements Runnable {

    final PurchaseState purchaseState;
    final String productId;
    final long purchaseTime;
    final String developerPayload;

    PurchaseStateTask(PurchaseState purchaseState,
                      String productId,
                      long purchaseTime,
                      String developerPayload) {
        this.purchaseState = purchaseState;
        this.productId = productId;
        this.purchaseTime = purchaseTime;
        this.developerPayload = developerPayload;
    }

    @Override
    public void run() {
        // This locks the same class monitor as setObserver and removeObserver, so the null check
        // and the dispatch see one observer. With no observer the update is dropped.
        synchronized (ResponseHandler.class) {
            if (ResponseHandler.observer != null) {
                ResponseHandler.observer.dispatchPurchaseState(
                        purchaseState,
                        productId,
                        1,
                        purchaseTime,
                        developerPayload);
            }
        }
    }
}
