/*
 * Base class for billing callbacks. It opens the store's buy page and delivers purchase state
 * changes on a given handler. At construction it looks up startIntentSender on the context's class
 * by reflection. startBuyIntent uses that method when it was found, and otherwise sends the
 * PendingIntent directly. dispatchPurchaseState posts a PurchaseStateRunnable so that subclasses
 * receive onPurchaseStateChange on the handler's thread rather than on the caller's.
 */
package com.galsario.airplay.billing2;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Handler;

import com.galsario.log.Logger;

import java.lang.reflect.Method;

public abstract class PurchaseObserver {

    private final Logger log = Logger.create("ST-FeatureShop", Logger.LEVEL_DEBUG);
    protected final Context context;
    private final Handler handler;

    private Method startIntentSenderMethod;
    /**
     * The same array is refilled just before every reflective call.
     */
    private Object[] intentSenderArgs = new Object[5];
    /**
     * Signature of Context.startIntentSender: the IntentSender, a fill-in Intent, then flags mask,
     * flags values and extra flags.
     */
    private static final Class[] INTENT_SENDER_PARAM_TYPES = new Class[] {
            IntentSender.class, Intent.class, int.class, int.class, int.class
    };

    public PurchaseObserver(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;

        bindStartIntentSender();
    }

    /**
     * Either exception leaves the method null, which sends startBuyIntent down the
     * PendingIntent.send path.
     */
    private void bindStartIntentSender() {
        try {
            startIntentSenderMethod = context.getClass().getMethod("startIntentSender",
                    INTENT_SENDER_PARAM_TYPES);
        } catch (SecurityException e) {
            startIntentSenderMethod = null;
        } catch (NoSuchMethodException e) {
            startIntentSenderMethod = null;
        }
    }

    /**
     * Failures on either path are only logged, so the caller gets no signal when the buy page does
     * not open.
     */
    void startBuyIntent(PendingIntent pendingIntent, Intent intent) {
        if (startIntentSenderMethod != null) {
            try {
                // context.startIntentSender(pendingIntent.getIntentSender(), intent, 0, 0, 0)
                intentSenderArgs[0] = pendingIntent.getIntentSender();
                intentSenderArgs[1] = intent;
                // Zero for mask, values and extra flags leaves the intent's flags unchanged.
                intentSenderArgs[2] = Integer.valueOf(0);
                intentSenderArgs[3] = Integer.valueOf(0);
                intentSenderArgs[4] = Integer.valueOf(0);
                startIntentSenderMethod.invoke(context, intentSenderArgs);
            } catch (Exception e) {
                if (log.isErrorEnabled()) {
                    log.error("PurchaseObserver::startBuyPageActivity", e);
                }
            }
        } else {
            try {
                // Fallback sends with request code 0 and the fill-in intent; a cancelled
                // PendingIntent is logged and dropped.
                pendingIntent.send(context, 0 /* code */, intent);
            } catch (PendingIntent.CanceledException e) {
                if (log.isErrorEnabled()) {
                    log.error("PurchaseObserver::startBuyPageActivity", e);
                }
            }
        }
    }

    public abstract void onRequestPurchaseResponse(RequestPurchase requestPurchase, ResponseCode responseCode);
    public abstract void onRestoreTransactionsResponse(RestoreTransactionsRequest request, ResponseCode responseCode);
    public abstract void onPurchaseStateChange(PurchaseState purchaseState, String itemId, int quantity, long purchaseTime, String developerPayload);
    public abstract void onBillingSupported(boolean supported, String type);


    /**
     * Called from worker threads such as PurchaseStateTask and PurchaseResultCallback; posting
     * moves the subclass callback onto the handler's thread.
     */
    void dispatchPurchaseState(PurchaseState purchaseState, String productId, int quantity, long purchaseTime, String developerPayload) {
        handler.post(new PurchaseStateRunnable(this, purchaseState, productId, quantity, purchaseTime, developerPayload));
    }
}
