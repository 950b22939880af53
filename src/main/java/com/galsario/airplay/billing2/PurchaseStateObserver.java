package com.galsario.airplay.billing2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.format.DateFormat;

import com.galsario.airplay.billing.BillingCallback;
import com.galsario.airplay.billing.ProductType;
import com.galsario.airplay.billing.ReceiptStatus;
import com.galsario.airplay.billing.SubscriptionFilter;
import com.galsario.airplay.constants.Analytics;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Purchase observer that keeps the Mirror purchase state of its {@link StBillingService} up to date.
 */
class PurchaseStateObserver extends PurchaseObserver{

    /** Shared preferences key set once transactions have been restored */
    static private final String KEY_IAB_INITIALIZED = "SP_KEY_IAB_INITIALIZED";

    /** Shared preferences key holding the device hash of a valid XDisplay purchase */
    static private final String KEY_IAB_XDISPLAY_VALID = "SP_KEY_IAB_XDISPLAY_VALID";


    private final Activity activity;
    final StBillingService owner;


    public PurchaseStateObserver(StBillingService owner, Activity activity, Handler handler) {
        super(activity, handler);
        this.owner = owner;
        this.activity = activity;
    }

    /**
     * Returns the hex of the SHA-1 of the fixed prefix plus ANDROID_ID, so a saved value matches
     * only on the device that computed it. If SHA-1 is unavailable, the hex of the raw bytes is
     * returned instead.
     */
    private String computeDeviceHash(){

        // hash of the salted android id
        String androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        // getBytes() uses the default charset. Changing the prefix or the charset makes every hash
        // already saved stop matching.
        String pendingData = "SALT_PLACEHOLDER" + androidId;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            return BillingCallback.toHex(md.digest(pendingData.getBytes()));
        }
        catch(NoSuchAlgorithmException nsae){
            return BillingCallback.toHex(pendingData.getBytes());
        }
    }

    /**
     * The argument is the value saved under KEY_IAB_XDISPLAY_VALID by onPurchaseStateChange.
     */
    private boolean matchesDeviceHash(String installStatus){

        return computeDeviceHash().equals(installStatus);
    }

    @Override
    public void onRequestPurchaseResponse(RequestPurchase request, ResponseCode responseCode) {
        owner.log.verbose("StPurchaseObserver::onRequestPurchaseResponse productId:"+request.productId+" productType:"+request.productType+
                                 " developerPayload:"+request.developerPayload+" responseCode:"+responseCode);
    }

    @Override
    public void onRestoreTransactionsResponse(RestoreTransactionsRequest request, ResponseCode responseCode) {


        owner.log.verbose("StPurchaseObserver::onRestoreTransactionsResponse responseCode:" + responseCode.toString());

        // remember that transactions have been restored
        if (responseCode == ResponseCode.RESULT_OK) {
            // commit() writes before returning, so a later onBillingSupported sees the flag.
            SharedPreferences.Editor editor = activity.getPreferences(Context.MODE_PRIVATE).edit();
            editor.putBoolean(KEY_IAB_INITIALIZED, true);
            editor.commit();
        }



    }

    /**
     * Called when the purchase state of an item has changed. A purchased Mirror item with
     * an XDisplay developer payload is stored as valid for this device.
     */
    @Override
    public void onPurchaseStateChange(PurchaseState purchaseState, String itemId, int orderId, long purchaseTime, String developerPayload) {

        owner.log.verbose("StPurchaseObserver::onPurchaseStateChange purchaseState:"+purchaseState.toString()+" itemdId:"+itemId+

                                 " quantity:"+orderId+" purchaseTime:"+DateFormat.format("yyyy-MM-dd hh:mm:ss", purchaseTime)+
                                 " developerPayload:"+developerPayload);

        // Only the PURCHASED state of the Mirror item counts here. Canceled or refunded states are
        // only logged and never clear a saved hash.
        if((purchaseState == PurchaseState.PURCHASED)&&(owner.getProductCategory(ProductType.Mirror, SubscriptionFilter.ALL).equals(itemId))){
            if(owner.isXDisplayProduct(developerPayload)) {
                // save the device hash to mark the purchase as valid on this device
                SharedPreferences.Editor editor = activity.getPreferences(Context.MODE_PRIVATE).edit();
                // The device hash is stored rather than a boolean, so a preferences file copied to
                // another device fails the check in onBillingSupported.
                editor.putString(KEY_IAB_XDISPLAY_VALID, computeDeviceHash());
                editor.commit();


                owner.log.verbose("StPurchaseObserver::onPurchaseStateChange purchase XDISPLAY success");

                // Valid
                owner.purchaseRequest.setState(ProductType.Mirror, ReceiptStatus.VALID);

                Analytics.trackEvent("PURCHASE-XDISPLAY-SUCCESS");

            }
        }
    }

    /**
     * Called when it is known whether billing of the given type is supported.
     * @param supported true if billing is supported
     */
    @Override
    public void onBillingSupported(boolean supported,String type) {

        owner.log.info("StPurchaseObserver::onBillingSupported supported:"+supported+" type:"+type);


        // In-app and subscription support are handled independently. A null type matches neither
        // block.
        if(type!=null&&type.equals(BillingConstants.INAPP_TYPE)) {
            if(supported) {

                SharedPreferences preferences = activity.getPreferences(Context.MODE_PRIVATE);
                boolean initialized = preferences.getBoolean(KEY_IAB_INITIALIZED, false);

                owner.log.verbose("StPurchaseObserver::onBillingSupported initialized:"+initialized);


                // Once transactions have been restored, the Mirror status comes from the saved
                // hash alone, without asking the store.
                if(initialized)
                {
                    ReceiptStatus status;

                    status = matchesDeviceHash(preferences.getString(KEY_IAB_XDISPLAY_VALID, "")) ?
                            ReceiptStatus.VALID:ReceiptStatus.INVALID;

                    owner.purchaseRequest.setState(ProductType.Mirror, status);

                    owner.log.verbose("StPurchaseObserver::onBillingSupported state:"+status);

                }
                else
                {
                    owner.log.verbose("StPurchaseObserver::onBillingSupported will restore");
                    // The restore reply sets KEY_IAB_INITIALIZED in onRestoreTransactionsResponse.
                    // Until then no Mirror status is set here.
                    owner.restoreTransactions();
                }
            }
            else {

                // billing not supported: notify the result handler
                if(owner.resultMessage != null) {

                    Message msg = Message.obtain(owner.resultMessage);
                    // arg1 1 marks in-app billing as unsupported and 2 below marks subscriptions.
                    // Message.obtain copies target and what from resultMessage.
                    msg.arg1 = 1;
                    msg.sendToTarget();
                }
            }
            // Recorded for both outcomes, after any restore has been started.
            owner.inAppSupported = supported;
        }
        if(type!=null&&type.equals(BillingConstants.SUBS_TYPE)) {
            if(!supported)
            {

                // subscriptions not supported: notify the result handler
                if(owner.resultMessage != null)
                {

                    Message msg = Message.obtain(owner.resultMessage);
                    msg.arg1 = 2;
                    msg.sendToTarget();
                }

            }
            owner.subsSupported = supported;
        }



    }
}
