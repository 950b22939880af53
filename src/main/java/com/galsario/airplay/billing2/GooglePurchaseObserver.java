/*
 * Receives billing responses for the purchase screen and logs each purchase request, restore
 * response and purchase state change. It also remembers whether in-app and subscription billing
 * are supported. ResponseHandler calls it directly once it is set as the observer. Purchase state
 * changes come instead through the base class, which posts them to the handler so they run on that
 * handler's thread. The in-app flag can be read through isInAppSupported.
 */
package com.galsario.airplay.billing2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;

import com.galsario.log.Logger;

public class GooglePurchaseObserver extends PurchaseObserver {

    private final Logger log = Logger.create("ST-FeatureShop", Logger.LEVEL_DEBUG);

    /**
     * Both flags stay false until onBillingSupported reports the matching type.
     */
    private boolean inAppSupported = false;
    private boolean subsSupported = false;

    private SharedPreferences prefs;


    /**
     * The super constructor looks up startIntentSender on the context by reflection; the default
     * shared preferences are then loaded.
     */
    public GooglePurchaseObserver(Context context, Handler handler) {
        super(context, handler);
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }


    @Override
    public void onRequestPurchaseResponse(RequestPurchase requestPurchase, ResponseCode responseCode) {
        // Each message is built only when verbose logging is enabled, so disabled logging costs no
        // string work.
        if (log.isVerboseEnabled()) {
            log.verbose("GooglePurchaseObserver::onRequestPurchaseResponse" +
                    " productId:" + requestPurchase.productId +
                    " developerPayload:" + requestPurchase.developerPayload +
                    " responseCode:" + responseCode);
        }

    }

    @Override
    public void onRestoreTransactionsResponse(RestoreTransactionsRequest request, ResponseCode responseCode) {

        if (log.isVerboseEnabled()) {
            log.verbose("GooglePurchaseObserver::onRestoreTransactionsResponse" +
                    " request:" + request.toString() +
                    " responseCode:" + responseCode.toString());
        }
    }

    @Override
    public void onPurchaseStateChange(
            PurchaseState purchaseState,
            String productId,
            int quantity,
            long purchaseTime,
            String developerPayload) {

        // Reached through PurchaseStateRunnable on the handler's thread, not on the thread that
        // received the purchase.
        if (log.isVerboseEnabled()) {
            log.verbose("GooglePurchaseObserver::onPurchaseStateChange" +
                    " purchaseState:" + purchaseState.toString() +
                    " itemdId:" + productId +
                    " quantity:" + quantity +
                    " purchaseTime:" + DateFormat.format("yyyy-MM-dd hh:mm:ss", purchaseTime) +
                    " developerPayload:" + developerPayload);
        }
    }

    @Override
    public void onBillingSupported(boolean supported, String type) {
        if (log.isInfoEnabled()) {
            log.info("GooglePurchaseObserver::onBillingSupported" +
                    " supported:" + supported +
                    " type:" + type);
        }

        // A null type or any type other than inapp or subs changes neither flag. A later report
        // for the same type overwrites the earlier value.
        if (type != null && type.equals("inapp")) {
            inAppSupported = supported;
        }

        if (type != null && type.equals("subs")) {
            subsSupported = supported;
        }
    }

    public boolean isInAppSupported() {
        return inAppSupported;
    }
}
