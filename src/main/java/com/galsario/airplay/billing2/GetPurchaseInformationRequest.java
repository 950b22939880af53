/*
 * Each run issues a new nonce from PurchaseVerifier and sends it with the notify ids, so the
 * signed reply can only verify against a nonce this request created. A request retried after a
 * rebind gets a fresh nonce. The one from a failed send is withdrawn.
 */
package com.galsario.airplay.billing2;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * Asks for the purchase details of the notified ids; they come back as PURCHASE_STATE_CHANGED,
 * signed together with the nonce sent here.
 */
class GetPurchaseInformationRequest extends BillingRequest {
    long nonce;
    final String[] notifyIds;

    public GetPurchaseInformationRequest(BillingService service, int startId, String[] notifyIds) {
        super(service, startId);
        this.notifyIds = notifyIds;
    }

    @Override
    protected void onRemoteException(RemoteException e) {
        // The parent clears the connection, and then the unused nonce is dropped so it can never
        // validate signed data.
        super.onRemoteException(e);
        PurchaseVerifier.removeNonce(nonce);
    }

    @Override
    protected long runRequest() throws RemoteException {
        nonce = PurchaseVerifier.generateNonce();
        Bundle request = createBundle("GET_PURCHASE_INFORMATION");
        request.putLong(BillingConstants.NONCE, nonce);
        request.putStringArray(BillingConstants.NOTIFY_IDS, notifyIds);
        Bundle response = BillingService.marketBillingService.sendBillingRequest(request);
        handleResponse("getPurchaseInformation", response);
        return response.getLong(BillingConstants.REQUEST_ID, BillingConstants.REQUEST_ID_NONE);
    }
}
