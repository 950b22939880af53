/*
 * Static routing point between the billing service and the app, holding one observer for
 * screen-facing responses and one listener for completed purchases. Buy-page intents, purchase
 * request responses, restore responses and billing-support checks go to the observer when one is
 * set, and are otherwise only logged. Purchase states take two paths. The short overload hands any
 * state to a new thread that dispatches it to the observer. The overload with receipt data calls
 * the listener, and only for PURCHASED. The setters and removeObserver are synchronized on the
 * class, and PurchaseStateTask and PurchaseResultCallback lock the same monitor.
 */
package com.galsario.airplay.billing2;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateFormat;

import com.galsario.log.Logger;

public class ResponseHandler {
    private static final Logger log = Logger.create("ST-FeatureShop", Logger.LEVEL_DEBUG);

    /**
     * Package-visible so PurchaseStateTask can read it under the class lock; null means no
     * purchase screen is attached.
     */
    static PurchaseObserver observer;
    private static PurchaseResponseListener listener;

    /**
     * Clears only the listener; the observer stays registered.
     */
    public static synchronized void reset() {
        listener = null;
    }

    /**
     * Without an observer the buy page is not opened and the intent is dropped after a debug log.
     */
    public static void buyPageIntentResponse(PendingIntent pendingIntent, Intent intent) {
        if (observer == null) {
            if (log.isDebugEnabled()) {
                log.debug("ResponseHandler::buyPageIntentResponse UI is not running");
            }
            return;
        }
        observer.startBuyIntent(pendingIntent, intent);
    }

    /**
     * The response goes to the observer when one is set; otherwise only the verbose log records
     * it.
     */
    public static void requestPurchaseResponse(Context context, RequestPurchase requestPurchase, ResponseCode responseCode) {
        if (log.isVerboseEnabled()) {
            log.verbose("ResponseHandler::responseCodeReceived for RequestPurchase" +
                    " request.mProductId:" + requestPurchase.productId +
                    " request.mDeveloperPayload:" + requestPurchase.developerPayload +
                    " request.mProductType:" + requestPurchase.productType +
                    " responseCode:" + responseCode);
        }

        if (observer != null) {
            observer.onRequestPurchaseResponse(requestPurchase, responseCode);
        }

    }

    public static void restoreTransactionsResponse(Context context, RestoreTransactionsRequest request, ResponseCode responseCode) {
        if (log.isVerboseEnabled()) {
            log.verbose("ResponseHandler::responseCodeReceived for RestoreTransactions" +
                    " request.mNonce:" + request.nonce +
                    " responseCode:" + responseCode);
        }

        if (observer != null) {
            observer.onRestoreTransactionsResponse(request, responseCode);
        }
    }

    /**
     * This overload never reaches the listener and forwards every state, not just PURCHASED, to
     * the observer.
     */
    public static void purchaseResponse(
            final Context context,
            final PurchaseState purchaseState,
            final String productId,
            final String orderId,
            final long purchaseTime,
            final String developerPayload) {

        if (log.isVerboseEnabled()) {
            log.verbose("ResponseHandler::purchaseResponse" +
                    " purchaseState:" + purchaseState.toString() +
                    " productId:" + productId +
                    " orderId:" + orderId +
                    " purchaseTime:" + purchaseTime +
                    "(" +
                    DateFormat.format("yyyy-MM-dd hh:mm:ss", purchaseTime) +
                    ")" +
                    " developerPayload:" + developerPayload);
        }

        // A new thread per call; PurchaseStateTask then posts to the observer's handler, so the
        // callback still lands on that handler's thread.
        new Thread(new PurchaseStateTask(purchaseState, productId, purchaseTime, developerPayload)).start();
    }

    /**
     * This overload carries the receipt data. Only a PURCHASED state reaches the listener, which
     * passes it on for account processing and later confirmation with startId and notifyId.
     */
    public static void purchaseResponse(
            final Context context,
            final PurchaseState purchaseState,
            final String productId,
            final String orderId,
            final long purchaseTime,
            final String developerPayload,
            String signature,
            String signedData,
            int startId,
            String notifyId) {

        if (log.isVerboseEnabled()) {
            log.verbose("ResponseHandler::purchaseResponse" +
                    " purchaseState:" + purchaseState.toString() +
                    " productId:" + productId +
                    " orderId:" + orderId +
                    " purchaseTime:" + purchaseTime +
                    "(" +
                    DateFormat.format("yyyy-MM-dd hh:mm:ss", purchaseTime) +
                    ")" +
                    " developerPayload:" + developerPayload +
                    " signature:" + signature +
                    " signedData:" + signedData +
                    " startId:" + startId +
                    " notifyId:" + notifyId);
        }

        // Any other state, or a null listener (before setListener or after reset), means the
        // purchase is only logged here.
        if (purchaseState == PurchaseState.PURCHASED && listener != null) {
            listener.onPurchaseCompleted(purchaseState, productId, orderId, purchaseTime, developerPayload, signature, signedData,
                    startId, notifyId);
        }
    }

    public static synchronized void setObserver(PurchaseObserver observer) {
        ResponseHandler.observer = observer;
    }

    public static synchronized void setListener(PurchaseResponseListener listener) {
        ResponseHandler.listener = listener;
    }

    /**
     * The flag and type string reach the observer unchanged; GooglePurchaseObserver compares the
     * type with inapp and subs.
     */
    public static void checkBillingSupportedResponse(boolean supported, String type) {
        if (log.isVerboseEnabled()) {
            log.verbose("ResponseHandler::checkBillingSupportedResponse" +
                    " supported:" + supported +
                    " type:" + type);
        }
        if (observer != null) {
            observer.onBillingSupported(supported, type);
        }
    }

    /**
     * Sets the field to null whichever observer instance is passed in.
     */
    public static synchronized void removeObserver(PurchaseObserver observer) {
        ResponseHandler.observer = null;
    }
}
