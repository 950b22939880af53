/*
 * Handles a finished purchase flow for a MirrorShop. Failed results and purchases whose signature
 * check fails are logged and dropped; otherwise the purchased SKU is matched to a registered
 * product and success is logged.
 */
package com.galsario.airplay.billing.shop;

import com.galsario.airplay.billing.Product;

/**
 * Invoked when a purchase flow has finished.
 */
class PurchaseListenerImpl implements PurchaseResultCallback {
	
	final MirrorShop owner;

	PurchaseListenerImpl(MirrorShop owner) {
		this.owner = owner;
	}
	
	@Override
	public void onPurchaseResult(BillingResult result, Purchase purchase) {

        if (MirrorShop.LOG.isDebugEnabled()) MirrorShop.LOG.debug("Purchase finished.");

        if (result.isFailure()) {
            if (MirrorShop.LOG.isWarnEnabled()) MirrorShop.LOG.warn("Error purchasing: " + result);
            return;
        }

        // Goes through MirrorShop.checkPurchase because verifyPurchase is private; the result is
        // the purchase's own signature verification.
        if (!MirrorShop.checkPurchase(owner, purchase)) {
            if (MirrorShop.LOG.isWarnEnabled()) MirrorShop.LOG.warn("Error purchasing. Authenticity verification failed.");
            return;
        }

        final Product product = owner.findProductByAlias(purchase.getSku());

        if (product != null) {
            if (MirrorShop.LOG.isDebugEnabled()) MirrorShop.LOG.debug("Purchase" + product.alias + " success");
            // Only reached when findProductByAlias returned a product for the purchased SKU.
            if (product.alias.equals(ProductIds.PRODUCT_TEST_PURCHASED)) { // "android.test.purchased"
                if (MirrorShop.LOG.isDebugEnabled()) MirrorShop.LOG.debug("Purchase MIRROR360 static response success");
            }
        }
    }
}
