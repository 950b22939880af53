/*
 * Turns a completed purchase into an account request. It looks up the product by alias, builds a
 * receipt from the signature and signed data, formats the purchase time, and starts an
 * AccountInfoTask with the helper's callback. A PurchaseResultCallback attached to the task later
 * confirms the purchase and notifies the observer.
 */
package com.galsario.airplay.billing2;

import android.text.format.DateFormat;

import com.galsario.airplay.billing.Product;
import com.galsario.api.step.AccountInfoTask;

class PurchaseNotifier implements PurchaseResponseListener {
    final MirrorBillingHelper manager;

    PurchaseNotifier(MirrorBillingHelper manager) {
        this.manager = manager;
    }

    @Override
    public void onPurchaseCompleted(
            PurchaseState purchaseState,
            String productId,
            String orderId,
            long purchaseTime,
            String developerPayload,
            String signature,
            String signedData,
            int startId,
            String notifyId) {

        // The signature and the signed data are joined with an HTML line break and sent as the
        // receipt.
        String sku = signature + "<br />" + signedData;
        // An unknown alias leaves productType, productName and price null, and the task still
        // starts with those nulls.
        Product product = manager.findProductByAlias(productId);
        String productType = product != null ? product.definition.displayName : null;
        String productName = null;
        String price = null;
        if (product != null) {
            // The definition's display name becomes the analytics product type, while its sku is
            // sent as the product name.
            productName = product.definition.sku;
            price = String.valueOf(product.amount);
        }

        // HH is a 24-hour clock, so a purchase at 3:05:09 pm appears as 15:05:09.
        String dateStr = DateFormat.format("yyyy-MM-dd HH:mm:ss", purchaseTime).toString();
        AccountInfoTask task = new AccountInfoTask(manager.callback,
                productName,
                price,
                "USD",
                dateStr,
                orderId, sku, null, "gp", "1");
        // startId and notifyId travel with the callback so the confirmation can be sent once the
        // task finishes.
        task.setListener(new PurchaseResultCallback(this, productId, startId, notifyId, productType, purchaseState, purchaseTime, developerPayload));
        task.start();
    }
}
