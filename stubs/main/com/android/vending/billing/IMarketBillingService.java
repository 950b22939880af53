// Stand-in for the Play store's in-app billing service, version 2 (com.android.vending.billing
// .IMarketBillingService, an AIDL interface of the store app, retired by the store). Stub is the
// store side: it answers every billing request "billing unavailable" (RESPONSE_CODE 3), so nothing
// is ever purchased, and keeps the requests it was sent. A test may hand in a subclass that answers
// otherwise.
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public interface IMarketBillingService extends IInterface {

    Bundle sendBillingRequest(Bundle request) throws RemoteException;

    class Stub extends Binder implements IMarketBillingService {
        static final String DESCRIPTOR = "com.android.vending.billing.IMarketBillingService";

        /** RESULT_BILLING_UNAVAILABLE of the version 2 response codes. */
        static final int RESULT_BILLING_UNAVAILABLE = 3;

        /** The requests sent to the store, in order. */
        public final List<Bundle> requests = new ArrayList<Bundle>();

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The store behind the binder, or null when the binder holds none. */
        public static IMarketBillingService asInterface(IBinder binder) {
            // A binder without a local interface gives null here, where the generated asInterface
            // wraps it in a proxy.
            IInterface local = binder != null ? binder.queryLocalInterface(DESCRIPTOR) : null;
            return local instanceof IMarketBillingService ? (IMarketBillingService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public Bundle sendBillingRequest(Bundle request) throws RemoteException {
            requests.add(request);
            Bundle response = new Bundle();
            response.putInt("RESPONSE_CODE", RESULT_BILLING_UNAVAILABLE);
            return response;
        }
    }
}
