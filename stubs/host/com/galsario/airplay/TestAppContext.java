// The app's start under Robolectric, which takes Test<Application> in place of the manifest's
// AppContext: before AppContext starts, it hands the Play store stand-ins (stubs/main
// com.android.vending.billing) to the binds of the billing code, as a device's store app would
// serve them. One store of each kind serves the whole run.
package com.galsario.airplay;

import android.content.ComponentName;
import android.content.Intent;

import com.android.vending.billing.IInAppBillingService;
import com.android.vending.billing.IMarketBillingService;
import com.galsario.airplay.billing2.BillingConstants;

import org.robolectric.shadows.ShadowApplication;

import static org.robolectric.Shadows.shadowOf;

public class TestAppContext extends AppContext {
    static final String STORE = "com.android.vending";
    public static final IMarketBillingService.Stub MARKET_BILLING = new IMarketBillingService.Stub();
    public static final IInAppBillingService.Stub IN_APP_BILLING = new IInAppBillingService.Stub();

    @Override
    public void onCreate() {
        ShadowApplication app = shadowOf(this);
        app.setComponentNameAndServiceForBindServiceForIntent(
                new Intent(BillingConstants.ACTION_MARKET_BIND).setPackage(STORE),
                new ComponentName(STORE, "MarketBillingService"), MARKET_BILLING);
        app.setComponentNameAndServiceForBindServiceForIntent(
                new Intent(BillingConstants.ACTION_IAB_BIND).setPackage(STORE),
                new ComponentName(STORE, "InAppBillingService"), IN_APP_BILLING);
        super.onCreate();
    }
}
