// Stand-in for the Play store's in-app billing service, version 3 (com.android.vending.billing
// .IInAppBillingService, an AIDL interface of the store app). Stub is the store side of an unpaid
// account: billing is supported, the inventory is empty and every buy request comes back
// "cancelled" (RESPONSE_CODE 1) without a buy page. It keeps the requests it was sent. A test may
// hand in a subclass that answers otherwise.
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public interface IInAppBillingService extends IInterface {

    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
            String developerPayload) throws RemoteException;

    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken)
            throws RemoteException;

    /**
     * Unlike the AIDL-generated Stub, which is abstract and dispatches calls through onTransact,
     * this one answers in-process with fixed results; the store's interface also has getSkuDetails
     * and consumePurchase, which this one lacks.
     */
    class Stub extends Binder implements IInAppBillingService {
        static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

        static final int RESULT_OK = 0;
        static final int RESULT_USER_CANCELED = 1;

        /** The requests sent to the store, as "method sku-or-type", in order. */
        public final List<String> requests = new ArrayList<String>();

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The store behind the binder, or null when the binder holds none. */
        public static IInAppBillingService asInterface(IBinder binder) {
            // A binder without a local interface gives null here, where the generated asInterface
            // wraps it in a proxy.
            IInterface local = binder != null ? binder.queryLocalInterface(DESCRIPTOR) : null;
            return local instanceof IInAppBillingService ? (IInAppBillingService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public int isBillingSupported(int apiVersion, String packageName, String type) {
            requests.add("isBillingSupported " + type);
            return RESULT_OK;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
                String developerPayload) {
            requests.add("getBuyIntent " + sku);
            Bundle response = new Bundle();
            response.putInt("RESPONSE_CODE", RESULT_USER_CANCELED);
            return response;
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type,
                String continuationToken) {
            requests.add("getPurchases " + type);
            Bundle response = new Bundle();
            response.putInt("RESPONSE_CODE", RESULT_OK);
            response.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
            response.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>());
            return response;
        }
    }
}
