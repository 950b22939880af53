/*
 * Receives a purchase in the PURCHASED state, with the receipt parts and the ids needed to confirm
 * it.
 */
package com.galsario.airplay.billing2;

public interface PurchaseResponseListener {
    public void onPurchaseCompleted(
            PurchaseState purchaseState,
            String productId,
            String orderId,
            long purchaseTime,
            String developerPayload,
            String signature,
            String signedData,
            int startId,
            String notifyId);
}
