/*
 * Starts purchases of the XDisplay product through the billing service base class and reports a
 * failed send through a Message. The constructor creates a PurchaseStateObserver and registers it
 * with ResponseHandler; registerObserver and unregisterObserver attach or clear it later. purchase
 * maps the subscription filter to inapp or subs and sends the request. When the send fails, it
 * puts 0, 1 or 2 into the message's arg1 according to the support flags.
 */
package com.galsario.airplay.billing2;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.galsario.log.Logger;
import com.galsario.airplay.billing.ProductType;
import com.galsario.airplay.billing.PurchaseStore;
import com.galsario.airplay.billing.SubscriptionFilter;
import com.galsario.airplay.constants.Analytics;

public class StBillingService extends BillingService {
    final Logger log = Logger.create("ST-FeatureShop", Logger.LEVEL_DEBUG);
    private final PurchaseStateObserver observer;
    final PurchaseStore purchaseRequest;
    final Message resultMessage;

    private static final String TEST_PRODUCT_ID = "android.test.purchased";
    private static final boolean TEST_MODE = false;


    boolean inAppSupported = false;
    boolean subsSupported = false;

    /**
     * Registering here makes the newest instance replace any earlier observer held by
     * ResponseHandler.
     */
    public StBillingService(Activity activity, Handler handler, PurchaseStore purchaseRequest, Message resultMessage) {
        observer = new PurchaseStateObserver(this, activity, handler);
        this.purchaseRequest = purchaseRequest;
        this.resultMessage = resultMessage;
        ResponseHandler.setObserver(observer);
    }

    /**
     * SUBS_MONTH and SUBS_YEAR map to subs, and every other filter value falls back to inapp.
     */
    private String productTypeOf(SubscriptionFilter subscriptionFilter) {
        switch (subscriptionFilter) {
            case SUBS_MONTH:
            case SUBS_YEAR:
                return "subs";
        }
        return "inapp";
    }


    final String getProductCategory(ProductType productType, SubscriptionFilter subscriptionFilter) {
        return "xdisplay";
    }



    boolean isXDisplayProduct(String categoryId) {
        return "GalsarioXDisplay".equals(categoryId);
    }

    private String getXDisplayProductId() {
        return "GalsarioXDisplay";
    }

    public void purchase(ProductType productType, SubscriptionFilter subscriptionFilter) {

        log.debug("StBillingService::purchase");

        // The category comes from ProductType.Mirror, which getProductCategory turns into
        // xdisplay, and the product id is always GalsarioXDisplay.
        String category = getProductCategory(ProductType.Mirror, subscriptionFilter);
        String itemType = productTypeOf(subscriptionFilter);
        if (sendPurchaseRequest(category, itemType, getXDisplayProductId())) { // Google In-App Billing
            Analytics.trackEvent("PURCHASE-XDISPLAY");
        } else {
            // arg1 is 1 when inapp is unsupported, 2 when subs is unsupported, and 0 otherwise.
            // For example, SUBS_YEAR with subsSupported false gives subs and arg1 = 2.
            int billingResult = 0;

            if ("inapp".equals(itemType) && !isInAppSupported()) {
                billingResult = 1;
            }
            if ("subs".equals(itemType) && !isSubsSupported()) {
                billingResult = 2;
            }
            // Message.obtain copies the template, so the stored message can serve later failures
            // as well. With no template the failure is not reported.
            if (resultMessage != null) {
                Message msg = Message.obtain(resultMessage);
                msg.arg1 = billingResult;
                msg.sendToTarget();
            }
        }
    }


    /**
     * Returns the inapp support flag.
     */
    public boolean isInAppSupported() {
        return inAppSupported;
    }

    /**
     * Returns the subs support flag.
     */
    public boolean isSubsSupported() {
        return subsSupported;
    }


    public void registerObserver() {
        ResponseHandler.setObserver(observer);
    }

    public void unregisterObserver() {
        ResponseHandler.removeObserver(observer);
    }
}
