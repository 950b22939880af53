/*
 * Shared constants used by the billing classes: billing types, intent actions, intent extras and
 * the key names of the bundles exchanged with the Market billing service. The class only holds
 * constants, and its private constructor prevents instances.
 */
package com.galsario.airplay.billing2;

/**
 * This class contains the shared constants for in-app billing.
 */
public class BillingConstants{
    // Billing types
    public static final String INAPP_TYPE = "inapp";
    /**
     * PurchaseStateObserver.onBillingSupported compares the reported type with INAPP_TYPE and
     * SUBS_TYPE to set inAppSupported or subsSupported. MirrorBillingHelper stores INAPP_TYPE as
     * each product's title, and startPurchase passes that title as the product type.
     */
    public static final String SUBS_TYPE = "subs";

    static public final boolean DEBUG = false;

    public static final String ENCODED_VALUE =
            "LHHCHk@OCfjpijhF8v1C@PDG@@NB@P9@LHHCBfJB@PD@jMflXGQ7OMGks8vOf3de2r[W3nd{o[*EBlyxikFDJrLS3FC2VPsc*@cphnydUKgVI91L93GT1vYB5wTH0Wf1v50kbygNDJyVpjMXxEvXr5M{6s96RvDDJNJFJELIyurSxr6KBRlPhr9`bnq`YuH2F`8ncJRWsWjRpWKS4IShO[YL4xucNWKBkQ85bIV*S4wi@*KdTwcp`NkmPENWSiuunQ16WDTfiISrw{5Trgue28dsh5Dr8h@o0C1fXcrwrvNjf0nv0BK0lWk1@QJ2LdK7pOF[.{jQjd`ncjytE`DPVRw85mwxVbGi.6qH[ML5utn4ktVqhs31Hkcv{i7s*c@XKvHE@P@C";

    /**
     * Actions to bind the Android Market billing services.
     */
    public static final String ACTION_MARKET_BIND =
            "com.android.vending.billing.MarketBillingService.BIND";

    public static final String ACTION_IAB_BIND =
            "com.android.vending.billing.InAppBillingService.BIND";

    // Intent actions defined by this application.
    public static final String ACTION_CONFIRM_NOTIFICATION =  "com.galsario.airplay.CONFIRM_NOTIFICATION";
    /**
     * For this action, handleCommand reads a single string under EXTRA_NOTIFICATION_ID and wraps
     * it in a one-element array. ACTION_CONFIRM_NOTIFICATION instead carries a string array under
     * the same key.
     */
    public static final String ACTION_GET_PURCHASE_INFORMATION =  "com.galsario.airplay.GET_PURCHASE_INFORMATION";
    public static final String ACTION_RESTORE_TRANSACTIONS =  "com.galsario.airplay.RESTORE_TRANSACTIONS";

    // Intent actions defined by Google Play.
    public static final String ACTION_IN_APP_NOTIFY = "com.android.vending.billing.IN_APP_NOTIFY";
    /**
     * handleCommand looks up the sent request by EXTRA_REQUEST_ID. It converts the
     * EXTRA_RESPONSE_CODE ordinal with ResponseCode.fromOrdinal, and a missing extra becomes
     * RESULT_ERROR.
     */
    public static final String ACTION_RESPONSE_CODE = "com.android.vending.billing.RESPONSE_CODE";
    /**
     * The signed data and signature extras are verified by PurchaseVerifier before any purchase
     * state is saved or dispatched.
     */
    public static final String ACTION_PURCHASE_STATE_CHANGED = "com.android.vending.billing.PURCHASE_STATE_CHANGED";

    // Intent extras
    public static final String EXTRA_NOTIFICATION_ID = "notification_id";
    public static final String EXTRA_INAPP_SIGNED_DATA = "inapp_signed_data";
    public static final String EXTRA_INAPP_SIGNATURE = "inapp_signature";
    public static final String EXTRA_REQUEST_ID = "request_id";
    public static final String EXTRA_RESPONSE_CODE = "response_code";

    // Keys of the billing request and response bundles
    static public final String BILLING_REQUEST = "BILLING_REQUEST";
    static public final String API_VERSION = "API_VERSION";
    static public final String PACKAGE_NAME = "PACKAGE_NAME";
    static public final String ITEM_ID = "ITEM_ID";
    static public final String ITEM_TYPE = "ITEM_TYPE";
    static public final String DEVELOPER_PAYLOAD = "DEVELOPER_PAYLOAD";
    static public final String NOTIFY_IDS = "NOTIFY_IDS";
    /**
     * RestoreTransactionsRequest sends the nonce under this key.
     */
    static public final String NONCE = "NONCE";
    static public final String RESPONSE_CODE = "RESPONSE_CODE";

    static public final String PURCHASE_INTENT = "PURCHASE_INTENT";
    /**
     * Read from the response bundle. A response without this key yields REQUEST_ID_NONE, which is
     * -1.
     */
    static public final String REQUEST_ID = "REQUEST_ID";

    /**
     * Request id used when a response carries none.
     */
    public static long REQUEST_ID_NONE = -1;

    /**
     * The private constructor prevents instances.
     */
    private BillingConstants() {
    }
}
