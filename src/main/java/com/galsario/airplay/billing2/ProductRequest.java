/*
 * Sends CHECK_BILLING_SUPPORTED and delivers the answer to ResponseHandler directly from
 * runRequest, so the returned id is always REQUEST_ID_NONE. The one-argument constructor leaves
 * the item type out of the request but still reports it as INAPP_TYPE.
 */
package com.galsario.airplay.billing2;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * Asks whether billing of an item type ("inapp" unless given) is supported; the answer goes to
 * ResponseHandler.checkBillingSupportedResponse.
 */
class ProductRequest extends BillingRequest {
    final String itemType;

    public ProductRequest(BillingService service) {
        this(service, null);
    }

    public ProductRequest(BillingService service, String itemType) {
        // Passes -1 because this request is not tied to a service start id.
        super(service, -1);
        this.itemType = itemType;
    }

    @Override
    protected long runRequest() throws RemoteException {
        Bundle request = createBundle("CHECK_BILLING_SUPPORTED");
        if (itemType != null) {
            request.putString(BillingConstants.ITEM_TYPE, itemType);
        }
        Bundle response = BillingService.marketBillingService.sendBillingRequest(request);
        int responseCode = response.getInt(BillingConstants.RESPONSE_CODE);
        // Any code other than RESULT_OK's ordinal is reported as unsupported.
        ResponseHandler.checkBillingSupportedResponse(responseCode == ResponseCode.RESULT_OK.ordinal(),
                itemType != null ? itemType : BillingConstants.INAPP_TYPE);
        return BillingConstants.REQUEST_ID_NONE;
    }
}
