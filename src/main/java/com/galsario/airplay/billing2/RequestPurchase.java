/*
 * Sends REQUEST_PURCHASE with the item id, type and optional payload. It passes the returned buy
 * page to ResponseHandler and returns the request id so BillingRequest keeps this request in
 * sentRequests. A refusal reaches ResponseHandler.requestPurchaseResponse through onResponseCode,
 * called from handleResponse before the buy page is looked at.
 */
package com.galsario.airplay.billing2;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

/**
 * Asks the service to buy a product; its buy page goes to ResponseHandler.buyPageIntentResponse and
 * its response code to ResponseHandler.requestPurchaseResponse.
 */
class RequestPurchase extends BillingRequest {
    /**
     * Kept here as well because the parent's field is private and requestPurchaseResponse needs
     * the service.
     */
    final BillingService service;
    final String productId;
    final String productType;
    final String developerPayload;

    public RequestPurchase(BillingService service, String productId, String productType, String developerPayload) {
        super(service, -1);
        this.service = service;
        this.productId = productId;
        this.productType = productType;
        this.developerPayload = developerPayload;
    }

    @Override
    protected long runRequest() throws RemoteException {
        Bundle request = createBundle("REQUEST_PURCHASE");
        request.putString(BillingConstants.ITEM_ID, productId);
        request.putString(BillingConstants.ITEM_TYPE, productType);
        if (developerPayload != null) {
            request.putString(BillingConstants.DEVELOPER_PAYLOAD, developerPayload);
        }
        Bundle response = BillingService.marketBillingService.sendBillingRequest(request);
        handleResponse("requestPurchase", response);
        PendingIntent pendingIntent = response.getParcelable(BillingConstants.PURCHASE_INTENT);
        // Without a buy page nothing is passed on, and REQUEST_ID_NONE is returned even if the
        // service gave an id.
        if (pendingIntent == null) {
            return BillingConstants.REQUEST_ID_NONE;
        }
        ResponseHandler.buyPageIntentResponse(pendingIntent, new Intent());
        return response.getLong(BillingConstants.REQUEST_ID, BillingConstants.REQUEST_ID_NONE);
    }

    @Override
    protected void onResponseCode(ResponseCode responseCode) {
        ResponseHandler.requestPurchaseResponse(service, this, responseCode);
    }
}
