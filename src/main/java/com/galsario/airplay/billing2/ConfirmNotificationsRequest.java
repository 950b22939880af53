/*
 * Sends a CONFIRM_NOTIFICATIONS request with the given notification ids to the bound Market
 * billing service. It returns the request id from the response so that a later response-code
 * intent can be matched.
 */
package com.galsario.airplay.billing2;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * Wrapper class that confirms a list of notifications to the server.
 */
class ConfirmNotificationsRequest extends BillingRequest {
    final String[] notificationIds;
    final BillingService service;


    /**
     * The start id is kept by the base class, and runPendingRequests later reads it through
     * getStartId to choose the id for stopSelf.
     */
    public ConfirmNotificationsRequest(BillingService service, int startId, String[] notificationIds) {
        super(service, startId);
        this.service = service;

        this.notificationIds = notificationIds;
    }

    @Override
    protected long runRequest() throws RemoteException {
        Bundle request = createBundle("CONFIRM_NOTIFICATIONS");
        request.putStringArray("NOTIFY_IDS", notificationIds);
        Bundle response = BillingService.marketBillingService.sendBillingRequest(request);
        handleResponse("confirmNotifications", response);
        // If the response carries no REQUEST_ID, -1 is returned.
        return response.getLong("REQUEST_ID", BillingConstants.REQUEST_ID_NONE);
    }


}
