/*
 * startSetup binds the store and stores its interface in service, which queryInventory and
 * launchPurchaseFlow then call directly. Those two must therefore run after setup has reported
 * success and before dispose. Setup reports from the connection callback, while the other two
 * report before they return. A buy page that does start does not report here: its answer comes
 * back to the activity's onActivityResult under requestCode.
 */
package com.galsario.airplay.billing.shop;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.android.vending.billing.IInAppBillingService;
import com.galsario.airplay.billing2.BillingConstants;

import org.json.JSONException;

import java.util.ArrayList;

/**
 * Connects to the Play store's in-app billing service (version 3): checks that billing is
 * supported, reads the owned purchases whose signature holds and opens the store's buy page.
 * Outcomes go to the given callbacks.
 */
public class BillingHelper {
    static final int API_VERSION = 3;
    /**
     * RESULT_ERROR is also used here for local failures such as a lost connection, bad JSON or a
     * buy page that cannot be opened.
     */
    static final int RESULT_OK = 0;
    static final int RESULT_BILLING_UNAVAILABLE = 3;
    static final int RESULT_ERROR = 6;

    final Context context;
    final String publicKey;
    /**
     * Null until the connection comes up, and null again after a disconnect or dispose.
     */
    IInAppBillingService service;
    ServiceConnection connection;

    public BillingHelper(Context context, String base64PublicKey) {
        this.context = context;
        this.publicKey = base64PublicKey;
    }

    /** Binds the store; the listener learns whether in-app billing is supported. */
    public void startSetup(final ConsumeCallback listener) {
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service = IInAppBillingService.Stub.asInterface(binder);
                int response;
                try {
                    // Asks about version 3 support for one-time products ("inapp") only.
                    response = service.isBillingSupported(API_VERSION, context.getPackageName(), "inapp");
                } catch (RemoteException e) {
                    response = RESULT_ERROR;
                }
                // Only 0 counts as supported; any other store code, for example 3, is passed on
                // with the failure message.
                listener.onSetupResult(new BillingResult(response,
                        response == RESULT_OK ? "Setup successful." : "In-app billing is not supported."));
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // The stale interface is dropped. With BIND_AUTO_CREATE the platform calls
                // onServiceConnected again if the store comes back.
                service = null;
            }
        };
        Intent intent = new Intent(BillingConstants.ACTION_IAB_BIND).setPackage("com.android.vending");
        // False means no service answered the bind intent or binding was refused. The listener is
        // then told before this method returns.
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            listener.onSetupResult(new BillingResult(RESULT_BILLING_UNAVAILABLE, "Billing service unavailable."));
        }
    }

    /**
     * Reads the owned in-app purchases, page by page; purchases whose signature fails are left out.
     * SKU details are not read here (querySkuDetails is false at the only caller).
     */
    public void queryInventory(boolean querySkuDetails, InventoryCallback listener) {
        InventoryCache inventory = new InventoryCache();
        int response;
        try {
            // Null asks for the first page; each page returns the token for the next one.
            String continuationToken = null;
            do {
                Bundle owned = service.getPurchases(API_VERSION, context.getPackageName(), "inapp", continuationToken);
                response = owned.getInt("RESPONSE_CODE");
                if (response != RESULT_OK) {
                    // A failing page ends the read. Purchases from earlier pages stay in the
                    // inventory handed to the listener.
                    break;
                }
                ArrayList<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                ArrayList<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                // The two lists are index-paired: entry i of the signatures signs entry i of the
                // data.
                for (int i = 0; i < data.size(); i++) {
                    // A purchase whose JSON is malformed or lacks productId throws JSONException
                    // here, which ends the whole read with RESULT_ERROR.
                    Purchase purchase = new Purchase("inapp", data.get(i), signatures.get(i), publicKey);
                    if (purchase.verifySignature()) {
                        inventory.addPurchase(purchase);
                    } else if (MirrorShop.LOG.isWarnEnabled()) {
                        MirrorShop.LOG.warn("Purchase signature verification failed: " + purchase.getSku());
                    }
                }
                continuationToken = owned.getString("INAPP_CONTINUATION_TOKEN");
            } while (!TextUtils.isEmpty(continuationToken));
        } catch (RemoteException e) {
            response = RESULT_ERROR;
        } catch (JSONException e) {
            response = RESULT_ERROR;
        }
        listener.onInventoryResult(new BillingResult(response,
                response == RESULT_OK ? "Inventory read." : "Error reading inventory."), inventory);
    }

    /**
     * Asks the store for the buy page of the sku and starts it for the activity's result. When the
     * store gives no buy page, the listener gets the store's response.
     */
    public void launchPurchaseFlow(Activity activity, String sku, String itemType, int requestCode,
            PurchaseResultCallback listener, String extraData) {
        try {
            // extraData goes to the store as the developer payload of this purchase.
            Bundle buy = service.getBuyIntent(API_VERSION, context.getPackageName(), sku, itemType, extraData);
            int response = buy.getInt("RESPONSE_CODE");
            if (response != RESULT_OK) {
                listener.onPurchaseResult(new BillingResult(response, "Unable to buy item."), null);
                return;
            }
            PendingIntent buyIntent = buy.getParcelable("BUY_INTENT");
            // On success the listener is not called; the result arrives in the activity's
            // onActivityResult under requestCode. The three zeros are flagsMask, flagsValues and
            // extraFlags.
            activity.startIntentSenderForResult(buyIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (RemoteException e) {
            listener.onPurchaseResult(new BillingResult(RESULT_ERROR, "Unable to reach the store."), null);
        } catch (IntentSender.SendIntentException e) {
            listener.onPurchaseResult(new BillingResult(RESULT_ERROR, "Unable to open the buy page."), null);
        }
    }

    /** Unbinds the store. */
    public void dispose() {
        // Unbinds only once; a second dispose just clears service.
        if (connection != null) {
            context.unbindService(connection);
            connection = null;
        }
        service = null;
    }
}
