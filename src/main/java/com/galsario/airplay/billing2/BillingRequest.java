/*
 * Base of the Market billing requests, sharing static state in BillingService.
 * marketBillingService is the live connection, pendingRequests holds requests waiting for a bind,
 * and sentRequests maps request ids to requests awaiting a response code. A subclass sends its
 * Bundle in runRequest, built with createBundle, and may override onResponseCode to act when the
 * service refuses.
 */
package com.galsario.airplay.billing2;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * A request to the Market billing service. It runs at once while the service is connected;
 * otherwise it waits in BillingService.pendingRequests and the service is bound.
 */
abstract class BillingRequest {
    private final BillingService service;
    /**
     * Set to -1 where the request belongs to no start id, as with ProductRequest and
     * RequestPurchase.
     */
    private final int startId;

    public BillingRequest(BillingService service, int startId) {
        this.service = service;
        this.startId = startId;
    }

    public int getStartId() {
        return startId;
    }

    /**
     * Runs the request, or queues it and binds the service. False when the service cannot be
     * bound.
     */
    public boolean submit() {
        // If the service is connected, the request is sent now. A RemoteException inside tryRun
        // clears the connection and returns false, so the request falls through to be queued and
        // the service bound again.
        if (tryRun()) {
            return true;
        }
        // Queued before binding, then taken back out if the bind fails, so no stale entry is left.
        BillingService.pendingRequests.add(this);
        if (service.bindToMarketBillingService()) {
            return true;
        }
        BillingService.pendingRequests.remove(this);
        return false;
    }

    /**
     * Runs the request if the service is connected. A request that gets a request id waits in
     * sentRequests for its response code.
     */
    public boolean tryRun() {
        if (BillingService.marketBillingService != null) {
            try {
                long requestId = runRequest();
                if (requestId >= 0) {
                    BillingService.sentRequests.put(requestId, this);
                }
                // Returns true even when the service gave no request id, because the request has
                // been sent.
                return true;
            } catch (RemoteException e) {
                onRemoteException(e);
            }
        }
        return false;
    }

    /** The connection is lost; the next submit binds again. */
    protected void onRemoteException(RemoteException e) {
        service.logger.warn("BillingRequest::onRemoteException " + e);
        // Clearing the shared connection makes every later tryRun skip sending until a bind sets
        // it again.
        BillingService.marketBillingService = null;
    }

    protected void onResponseCode(ResponseCode responseCode) {
    }

    /** Sends the request and returns its request id, or REQUEST_ID_NONE. */
    protected abstract long runRequest() throws RemoteException;

    protected Bundle createBundle(String method) {
        Bundle request = new Bundle();
        request.putString(BillingConstants.BILLING_REQUEST, method);
        // Every request states API version 2 and this app's package name.
        request.putInt(BillingConstants.API_VERSION, 2);
        request.putString(BillingConstants.PACKAGE_NAME, service.getPackageName());
        return request;
    }

    /**
     * Logs the service's answer to the request. A refusal is final, so it is passed on as this
     * request's response code.
     */
    protected void handleResponse(String method, Bundle response) {
        ResponseCode responseCode = ResponseCode.fromOrdinal(response.getInt(BillingConstants.RESPONSE_CODE));
        if (service.logger.isDebugEnabled()) {
            service.logger.debug("BillingRequest::" + method + " received " + responseCode);
        }
        // RESULT_OK needs no action here; only refusals reach onResponseCode.
        if (responseCode != ResponseCode.RESULT_OK) {
            onResponseCode(responseCode);
        }
    }
}
