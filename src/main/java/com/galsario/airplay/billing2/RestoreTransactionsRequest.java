/*
 * Asks the Market billing service to restore transactions, sending a nonce generated by
 * PurchaseVerifier. It returns the response's request id, and the later response code is forwarded
 * to ResponseHandler.
 */
package com.galsario.airplay.billing2;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * A request to restore transactions.
 */
class RestoreTransactionsRequest extends BillingRequest {
    /*
    * Nonce sent with the restore request.
    */
    long nonce;
    final BillingService service;

    public RestoreTransactionsRequest(BillingService service) {
        super(service, -1);
        this.service = service;
    }

    @Override
    protected void onRemoteException(RemoteException e) {
        super.onRemoteException(e);
        // When the remote call fails, the nonce generated in runRequest is removed from
        // PurchaseVerifier.
        PurchaseVerifier.removeNonce(nonce);
    }

    @Override
    protected void onResponseCode(ResponseCode responseCode) {
        // Reached through BillingService.checkResponseCode once the response-code intent for this
        // request id arrives.
        ResponseHandler.restoreTransactionsResponse(this.service, this, responseCode);
    }

    @Override
    protected long runRequest() throws RemoteException {
        // A fresh nonce is made on every run and stored in the field so onRemoteException can
        // remove it.
        nonce = PurchaseVerifier.generateNonce();
        Bundle request = createBundle("RESTORE_TRANSACTIONS");
        request.putLong("NONCE", nonce);
        Bundle response = BillingService.marketBillingService.sendBillingRequest(request);
        handleResponse("restoreTransactions", response);
        return response.getLong("REQUEST_ID", BillingConstants.REQUEST_ID_NONE);
    }
}
