/*
 * Checks the promo code for the stored device id and reads the reply into an Event. State 0
 * submits the check request and names state 1 for the reply. In state 1, server errors are stored
 * as extras on 401, 403 or 404, there is a 2 s wait on those codes and on 422, and an Event is
 * parsed on 200 or 416. Every path then reaches the base handler, whose result is returned.
 */
package com.galsario.api.step;

import com.galsario.api.model.Diagnostics;
import com.galsario.api.model.Event;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

import com.galsario.api.client.BaseRequest;
import com.galsario.api.http.HttpResponse2;
import com.galsario.api.http.ResultCode;
import com.galsario.api.request.CheckPromoCodeRequest;

/**
 * Check the PromoCode code.
 */
public class SessionTask extends FulongTask {

    private String deviceId = null;
    /**
     * Null until a 200 or 416 reply parses; a failed parse keeps the value from an earlier reply.
     */
    private Event event;

    public SessionTask(BaseRequest req, String deviceId) {
        super(req);
        this.deviceId = deviceId;
    }

    @Override
    protected boolean onResponse(int state, ResultCode resultCode, HttpResponse2 resp) {
        switch (state) {
            case 0:
                submitRequest(1,
                        new CheckPromoCodeRequest(getClient(), deviceId));
                break;
            case 1:
                if (resultCode == ResultCode.RESULT_SUCC) {
                    Serializer xml = new Persister();
                    // Any other status, or a non-success result, skips both parsing and waiting.
                    switch (resp.getStatusCode()) {
                        case 401:
                        case 403:
                        case 404:
                            try {
                                Diagnostics d =
                                        (Diagnostics) xml.read(Diagnostics.class, resp.getStream());
                                setExtras(d.getErrors());
                            } catch (Exception ignore) {
                                ignore.printStackTrace();
                            }
                            // fall through: wait before the next attempt
                        case 422:
                            try {
                                // An interrupt cuts the 2 s wait short. The interrupt flag is set
                                // again and handling goes on.
                                Thread.sleep(2000L);
                            } catch (InterruptedException ignore) {
                                Thread.currentThread().interrupt();
                            }
                            break;
                        case 416:
                        case 200:
                            try {
                                // Parse errors are printed and dropped, so callers see only a null
                                // or stale event.
                                event = xml.read(Event.class, resp.getStream());
                            } catch (Exception ignore) {
                                ignore.printStackTrace();
                            }
                            break;
                    }
                }
        }
        return super.onResponse(state, resultCode, resp);
    }

    /**
     * @return event retrieved from api
     */
    public Event getEvent() {
        return event;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
