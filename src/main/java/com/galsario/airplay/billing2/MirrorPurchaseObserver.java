/*
 * Extends the inherited purchase-state handling by notifying the owning MirrorBillingHelper's
 * listener once a purchase change has been handled. MirrorBillingHelper.refreshPurchases creates a
 * new instance on each call and registers it with ResponseHandler.
 */
package com.galsario.airplay.billing2;

import android.content.Context;
import android.os.Handler;

import com.galsario.airplay.billing.BillingManager;

class MirrorPurchaseObserver extends GooglePurchaseObserver {

    final MirrorBillingHelper owner;

    MirrorPurchaseObserver(MirrorBillingHelper owner, Context context, Handler handler) {
        super(context, handler);
        this.owner = owner;
    }

    @Override
    public void onPurchaseStateChange(PurchaseState purchaseState, String itemId, int quantity,
                                      long purchaseTime, String developerPayload) {

        // The inherited handling runs first, before the listener is told.
        super.onPurchaseStateChange(purchaseState, itemId, quantity, purchaseTime, developerPayload);

        try{
            if(owner.listener != null)
                owner.listener.onPurchaseDone();
        }
        catch (Exception e){
            // Listener failures are logged and swallowed, so they never reach the caller of
            // onPurchaseStateChange.
            BillingManager.log.error("Handle purchase done event failed", e);
        }
    }
}
