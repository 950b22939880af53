/*
 * Handles the inventory query result for a MirrorShop. On failure it logs and stops; on success it
 * checks each product alias in the "mirror" group against the inventory and logs when a purchase
 * is found.
 */
package com.galsario.airplay.billing.shop;

import com.galsario.airplay.billing.Product;
import com.galsario.airplay.billing.ProductGroup;
import java.util.List;

class InventoryListenerImpl implements InventoryCallback {
	
	final MirrorShop owner;

	InventoryListenerImpl(MirrorShop owner) {
		this.owner = owner;
	}
	
	@Override
	public void onInventoryResult(BillingResult result, InventoryCache inv) {

        if (MirrorShop.LOG.isDebugEnabled()) MirrorShop.LOG.debug("Query inventory finished.");

        if (result.isFailure()) {
            if (MirrorShop.LOG.isDebugEnabled()) MirrorShop.LOG.debug("Failed to query inventory: " + result);
            return;
        }

        if (MirrorShop.LOG.isDebugEnabled()) MirrorShop.LOG.debug("Query inventory was successful.");

        // The "mirror" group is registered in the MirrorShop constructor before setup can start
        // this query.
        ProductGroup group = owner.findGroup("mirror");
        List<Product> productList = group.getProducts();
        if (productList != null) {
            for (Product product : productList) {
                Purchase purchase = inv.getPurchase(product.alias);
                if (purchase != null) {
                    if (MirrorShop.LOG.isDebugEnabled()) MirrorShop.LOG.debug("Already have Mirror360");
                    // Stops at the first owned product, so later products are not checked.
                    break;
                }
            }
        }
    }
}
