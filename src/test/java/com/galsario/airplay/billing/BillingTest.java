/*
 * Drives the billing code the way the app does under Robolectric, with a local account server
 * whose URL is published as a system property for the whole class. Each test starts from the
 * application set up by TestAppContext and idles the main looper so that its start-up work has
 * run. It also clears the request lists kept by the two store billing objects, so every assertion
 * about requests sees only its own calls. Purchases, restores, the saved purchased flag, signature
 * checks and store-code mapping are then checked through the recorded requests, the default shared
 * preferences and the analytics hits.
 */
package com.galsario.airplay.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.galsario.airplay.AppContext;
import com.galsario.airplay.StoreType;
import com.galsario.airplay.TestAppContext;
import com.galsario.airplay.screen.AppConfig;
import com.galsario.airplay.billing.shop.PurchaseVerifier;
import com.galsario.airplay.billing2.BillingConstants;
import com.galsario.airplay.billing2.BillingService;
import com.galsario.airplay.billing2.MirrorBillingHelper;
import com.galsario.airplay.billing2.PurchaseState;
import com.galsario.airplay.billing2.ResponseCode;
import com.galsario.airplay.billing2.ResponseHandler;
import com.galsario.stub.server.AccountServer;

import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Billing as the app starts and calls it, against the unpaid store stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    private static final String MONTHLY = "mirror360.monthly";
    /**
     * Created with port 0 and started once for the class; tests reach it only through getBaseUrl,
     * so none of them depends on a fixed port.
     */
    private static AccountServer server;
    private Application app;
    private Activity activity;
    private SharedPreferences prefs;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new AccountServer(0);
        server.start();
        // Set once here, ahead of every setUp, so that the account requests the app builds go to
        // this server; the refused-report test depends on it.
        System.setProperty(AppConfig.API_URL_PROPERTY, server.getBaseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared before stopping so that no later test class picks up the address of a server
        // that is gone.
        System.clearProperty(AppConfig.API_URL_PROPERTY);
        server.stop();
    }

    /** The app has started (TestAppContext) and its store binds have connected. */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Runs the work the app posted while starting; without it, calls made by the tests could
        // interleave with that pending work.
        shadowOf(Looper.getMainLooper()).idle();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // The recorded requests live in static objects that outlive a test, and start-up may add
        // to them, so they are emptied here; the exact-list assertions below rely on this.
        TestAppContext.IN_APP_BILLING.requests.clear();
        TestAppContext.MARKET_BILLING.requests.clear();
    }

    /** Google: the buy request reaches the store, which answers unpaid; restoring finds nothing. */
    @Test
    public void googlePurchaseComesBackUnpaidAndRestoreFindsNothing() {
        BillingManager manager = BillingManager.getInstance(app);
        manager.startPurchase(activity, MONTHLY);
        // Only the buy-intent request is recorded. Because the store's answer is unpaid, nothing
        // is launched and the feature stays unpurchased, while the purchase analytics event is
        // still sent.
        assertEquals(Arrays.asList("getBuyIntent " + MONTHLY), TestAppContext.IN_APP_BILLING.requests);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(manager.isPurchased(app, MirrorFeature.MIRROR_FEATURE));
        assertTrue(events().contains("PURCHASE-MIRROR360"));

        // The refresh runs through the main looper, so the looper is idled before checking; its
        // two requests are appended after the earlier buy request, the support check first and
        // then the purchase list.
        manager.refreshPurchases();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("getBuyIntent " + MONTHLY, "isBillingSupported inapp", "getPurchases inapp"),
                TestAppContext.IN_APP_BILLING.requests);
        assertSame(manager, BillingManager.getInstance(app));
        assertFalse(manager.isPurchased(app, MirrorFeature.MIRROR_FEATURE));
    }

    /** Other stores: the web payment page is opened. */
    @Test
    public void otherStoreOpensThePaymentPage() {
        // Marks the manifest meta-data as the PCP store; onCreate is then called again so the app
        // reads the store type anew, since setUp already started it with the default store.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putInt("com.galsario.m360.marketType", StoreType.PCP.ordinal());
        app.onCreate();
        BillingManager.getInstance(app).startPurchase(activity, MONTHLY);
        // The page is started from the application, not from the passed activity, so it is read
        // from the application's shadow; only the path is checked, not the host.
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("/mirroring360/payment", page.getData().getPath());
    }

    /** The account server refuses the report: nothing is confirmed and the pending flag stays. */
    @Test
    public void refusedPurchaseReportKeepsThePendingFlag() throws Exception {
        // commit writes synchronously, so the flag is in place before the response handler runs.
        prefs.edit().putBoolean(PrefKeys.PENDING_MIRROR, true).commit();
        ResponseHandler.purchaseResponse(app, PurchaseState.PURCHASED, MONTHLY, "order-1", 0L, null,
                "signature", "{}", 1, "notify-1");
        // The report to the account server runs on another thread, so the test waits for it to end
        // before checking that the flag stayed, that nothing was sent to the market billing object
        // and that no purchase event was recorded.
        awaitAccountServerReply();
        assertTrue(prefs.getBoolean(PrefKeys.PENDING_MIRROR, false));
        assertTrue(TestAppContext.MARKET_BILLING.requests.isEmpty());
        assertFalse(events().contains("IN_APP_PURCHASE"));
    }

    /** The categories of the analytics events sent so far. */
    private List<String> events() {
        // Collects the event category, stored under the &ec key of each hit map, in the order the
        // hits were sent.
        List<String> categories = new ArrayList<String>();
        for (Map<String, String> hit : AppContext.getAnalyticsTracker(app).hits) {
            categories.add(hit.get("&ec"));
        }
        return categories;
    }

    /** The request's worker is seen (the server's refusal holds it 2 s), then seen to finish. */
    private static void awaitAccountServerReply() throws InterruptedException {
        // First waits up to 100 × 20 ms = 2 s for a request worker to appear, and fails if none
        // does; then waits up to 500 × 20 ms = 10 s for it to go, returning after that time even
        // if it is still running.
        for (int i = 0; i < 100 && !requestRunning(); i++) {
            Thread.sleep(20);
        }
        assertTrue(requestRunning());
        for (int i = 0; i < 500 && requestRunning(); i++) {
            Thread.sleep(20);
        }
    }

    private static boolean requestRunning() {
        // Scans the stacks of all live threads, so any running request task counts, not only the
        // one this test started.
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().equals("com.galsario.api.http.ApacheRequestTask")) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The flag is saved by product alias and read by feature key, both under the group alias. */
    @Test
    public void purchasedFlagIsWrittenByProductAndReadByFeature() {
        BillingManager fallback = new MirrorBillingHelper(app);
        // Saving under the yearly product sets the flag stored under PENDING_MIRROR; the feature
        // key then reads as purchased, while the product alias itself does not.
        fallback.saveState(app, "mirror360.yearly", true);
        assertTrue(prefs.getBoolean(PrefKeys.PENDING_MIRROR, false));
        assertTrue(fallback.isPurchased(app, MirrorFeature.MIRROR_FEATURE));
        assertFalse(fallback.isPurchased(app, "mirror360.yearly"));
        // Saving false under the feature key still leaves the feature reported as purchased.
        fallback.saveState(app, MirrorFeature.MIRROR_FEATURE, false);
        assertTrue(fallback.isPurchased(app, MirrorFeature.MIRROR_FEATURE));
    }

    /** No signature passes: not a wrong one, not under the app's key; a bad key is refused. */
    @Test
    public void signatureCheckFailsOnBadKeyOrSignature() throws Exception {
        // A freshly generated 1024-bit RSA public key that no signature here was made with; the
        // 128-byte signature matches that key's size.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        String key = Base64.encodeToString(generator.generateKeyPair().getPublic().getEncoded(), Base64.NO_WRAP);
        String signature = Base64.encodeToString(new byte[128], Base64.NO_WRAP);
        assertFalse(PurchaseVerifier.verify(key, "{}", signature));
        // The key the app returns from getKey must reject the same signature.
        assertFalse(PurchaseVerifier.verify(PurchaseVerifier.getKey(""), "{}", signature));
        // A key that cannot be parsed makes verify throw IllegalArgumentException instead of
        // returning false.
        try {
            PurchaseVerifier.verify("bm90IGEga2V5", "{}", signature);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        // A purchase the store reports under a signature that fails is neither saved nor confirmed.
        String order = "{\"notificationId\":\"n1\",\"productId\":\"" + MONTHLY + "\",\"purchaseTime\":0,\"purchaseState\":0}";
        // Delivers the order as the store would, with purchaseState 0, which fromOrdinal maps to
        // PURCHASED. Because the signature fails, no preference key is written at all and no
        // confirmation request reaches the market billing object.
        BillingService.getInstance(app).handleCommand(new Intent(BillingConstants.ACTION_PURCHASE_STATE_CHANGED)
                .putExtra(BillingConstants.EXTRA_INAPP_SIGNED_DATA, "{\"nonce\":1,\"orders\":[" + order + "]}")
                .putExtra(BillingConstants.EXTRA_INAPP_SIGNATURE, signature), 1);
        assertFalse(prefs.contains(PrefKeys.PENDING_MIRROR));
        assertTrue(TestAppContext.MARKET_BILLING.requests.isEmpty());
    }

    /** Each restore asks the store with this app's name and a nonce of its own. */
    @Test
    public void eachRestoreSendsAFreshNonce() {
        BillingService service = BillingService.getInstance(app);
        // Both requests go to the market billing object in call order, so index 0 is the first
        // restore and index 1 the second.
        service.restoreTransactions();
        service.restoreTransactions();
        List<Bundle> requests = TestAppContext.MARKET_BILLING.requests;
        assertEquals("RESTORE_TRANSACTIONS", requests.get(0).getString(BillingConstants.BILLING_REQUEST));
        assertEquals(app.getPackageName(), requests.get(0).getString(BillingConstants.PACKAGE_NAME));
        assertNotEquals(requests.get(0).getLong(BillingConstants.NONCE), requests.get(1).getLong(BillingConstants.NONCE));
    }

    /** Store codes map by position; unknown ones are never "purchased" or "ok". */
    @Test
    public void storeCodesMapByOrdinal() {
        assertEquals(PurchaseState.PURCHASED, PurchaseState.fromOrdinal(0));
        assertEquals(PurchaseState.REFUNDED, PurchaseState.fromOrdinal(2));
        assertEquals(PurchaseState.CANCELED, PurchaseState.fromOrdinal(3));
        // An ordinal of -1 gives CANCELED rather than any paid state; for response codes, 7 gives
        // RESULT_ERROR.
        assertEquals(PurchaseState.CANCELED, PurchaseState.fromOrdinal(-1));
        assertEquals(ResponseCode.RESULT_BILLING_UNAVAILABLE, ResponseCode.fromOrdinal(3));
        assertEquals(ResponseCode.RESULT_ERROR, ResponseCode.fromOrdinal(7));
    }
}
