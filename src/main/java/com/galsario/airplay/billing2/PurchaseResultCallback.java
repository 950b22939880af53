package com.galsario.airplay.billing2;

import com.galsario.airplay.constants.Analytics;
import com.galsario.api.step.FulongTask;
import com.galsario.api.step.TaskListener;

import java.util.HashMap;

/**
 * Handles the account task's result once it is done: it confirms the purchase for results 2, 4 or
 * 5; on success (2) it also records analytics and posts the state to the observer.
 */
class PurchaseResultCallback implements TaskListener {
    final PurchaseNotifier notifier;
    final String productId;
    final int startId;
    final String notifyId;
    final String productType;
    final PurchaseState purchaseState;
    final long purchaseTime;
    final String developerPayload;

    PurchaseResultCallback(PurchaseNotifier notifier,
                           String productId,
                           int startId,
                           String notifyId,
                           String productType,
                           PurchaseState purchaseState,
                           long purchaseTime,
                           String developerPayload) {
        this.notifier = notifier;
        this.productId = productId;
        this.startId = startId;
        this.notifyId = notifyId;
        this.productType = productType;
        this.purchaseState = purchaseState;
        this.purchaseTime = purchaseTime;
        this.developerPayload = developerPayload;
    }

    @Override
    public void onTaskDone(FulongTask task, int result, boolean done) {
        // Until the task is done nothing happens: there is no confirmation, no analytics and no
        // observer dispatch.
        if (done) {
            // results after which the purchase is confirmed to the billing service
            switch (result) {
                case 2:
                case 4:
                case 5:
                    // The product's saved state is stored as false before the confirmation is
                    // sent.
                    notifier.manager.saveState(notifier.manager.context, productId, false);
                    notifier.manager.billingService.sendConfirmMessage(startId, notifyId);
                    break;
            }
            if (result != FulongTask.CODE_SUCCESS) {
                return;
            }
            // productType may be null when the product was unknown.
            HashMap<String, String> buyParam = new HashMap<String, String>();
            buyParam.put("TYPE", productType);
            Analytics.trackEvent("IN_APP_PURCHASE", buyParam);

            Analytics.trackEvent("IAP_EVENT", "PURCHASED_TYPE", productType);

            // notify observer
            synchronized (ResponseHandler.class) {
                // Holds the ResponseHandler class lock, the same lock its static synchronized
                // setters use, so the observer cannot be swapped mid-dispatch.
                notifier.manager.purchaseObserver.dispatchPurchaseState(
                        purchaseState,
                        productId,
                        1, // quantity
                        purchaseTime,
                        developerPayload);
            }
        }
    }
}
