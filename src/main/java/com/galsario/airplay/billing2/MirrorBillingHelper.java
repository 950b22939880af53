package com.galsario.airplay.billing2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.galsario.airplay.billing.BillingManager;
import com.galsario.airplay.billing.MirrorProducts;
import com.galsario.airplay.billing.Product;
import com.galsario.airplay.billing.ProductGroup;

/**
 * Billing manager for the Mirror products using the Market billing service.
 */
public class MirrorBillingHelper extends BillingManager {

    BillingService billingService;
    GooglePurchaseObserver purchaseObserver;

    public MirrorBillingHelper(Context context) {
        super(context);

        // Products are registered before refreshPurchases starts the billing check.
        registerProducts();

        this.refreshPurchases();
    }

    private void registerProducts() {
        ProductGroup group = new ProductGroup("mirror", "SP_KEY_PENDING_MIRROR");

        group.addProduct("mirror360.monthly", MirrorProducts.MIRROR_MONTHLY_PRODUCT).setTitle(BillingConstants.INAPP_TYPE);
        group.addProduct("mirror360.yearly", MirrorProducts.MIRROR_YEARLY_PRODUCT).setTitle(BillingConstants.INAPP_TYPE);

        groups.put("mirror", group);
    }

    @Override
    public void startPurchase(Activity activity, String productAlias) {
        // When in-app billing is not supported, nothing is sent and only the listener's onNotReady is
        // called.
        if (purchaseObserver.isInAppSupported()) {
            Product product = this.findProductByAlias(productAlias);
            // An alias with no registered product sends nothing and notifies no listener.
            if(product != null)
                billingService.sendPurchaseRequest(productAlias, product.title, null);
        } else {
            // notify the listener that billing is not ready
            try {
                // Listener exceptions are swallowed so they cannot escape startPurchase.
                if(listener != null)
                    listener.onNotReady();
            } catch (Exception e){}
        }
    }

    @Override
    public boolean isReady() {
        // Returns false until refreshPurchases has created an observer.
        return (purchaseObserver != null) ? purchaseObserver.isInAppSupported() : false;
    }

    // Refresh purchase flags
    @Override
    public void refreshPurchases() {
        // Gets the billing service instance
        billingService = BillingService.getInstance(context);

        // Each call replaces the field with a new observer. disconnect removes only the one currently
        // held in the field.
        purchaseObserver = new MirrorPurchaseObserver(this, context, new Handler());
        ResponseHandler.setObserver(purchaseObserver);

        ResponseHandler.setListener(new PurchaseNotifier(this));

        // Checks whether billing is supported
        billingService.checkBillingSupported();
    }

    @Override
    public void disconnect() {
        // Removes current observer & remote service connection
        billingService.unbindBillingService();

        ResponseHandler.removeObserver(purchaseObserver);
        ResponseHandler.reset();
    }
}
