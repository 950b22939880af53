/*
 * Asks the server for a promo code in the given mode and keeps the promocode child of the returned
 * event. State 0 sends the request and names state 1 for the reply. In state 1, 401, 403 and 404
 * replies store server errors as extras and pause 2 s, 422 replies only pause, and 200 or 416
 * replies are parsed. Each path ends in the base handler, whose result is returned.
 */
package com.galsario.api.step;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

import com.galsario.api.client.BaseRequest;
import com.galsario.api.http.HttpResponse2;
import com.galsario.api.http.ResultCode;
import com.galsario.api.model.CodeValue;
import com.galsario.api.model.Diagnostics;
import com.galsario.api.model.Event;
import com.galsario.api.request.GetPromoCodeRequest;

/**
 * Get PromoCode code.
 */
public class PromoCodeTask extends FulongTask {

    private CodeValue promoCode;

    /**
     * The -1 default is always replaced by the constructor's argument.
     */
    private int mode = -1;

    public PromoCodeTask(BaseRequest req, int mode) {
        super(req);
        this.mode = mode;
    }

    @Override
    protected boolean onResponse(int state, ResultCode resultCode, HttpResponse2 resp) {
        switch (state) {
            case 0:
                submitRequest(1, new GetPromoCodeRequest(getClient(), mode));
                break;
            case 1:
                if (resultCode == ResultCode.RESULT_SUCC) {
                    Serializer xml = new Persister();
                    switch (resp.getStatusCode()) {
                        case 404:
                        case 401:
                        case 403:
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
                                // An interrupt ends the wait early and is swallowed, clearing the
                                // thread's interrupt status.
                                Thread.sleep(2000L);
                            } catch (InterruptedException ignore) {

                            }
                            break;
                        case 416:
                        case 200:
                            try {
                                Event event = xml.read(Event.class, resp.getStream());
                                if (event != null) {
                                    // Stays null when the event has no promocode child; a failed
                                    // parse keeps whatever an earlier reply stored.
                                    promoCode = event.getPromoCode();
                                }
                            } catch (Exception ignore) {
                                ignore.printStackTrace();
                            }
                            break;
                    }
                }
        }
        return super.onResponse(state, resultCode, resp);
    }

    public CodeValue getPromoCode() {
        return promoCode;
    }

    public int getMode() {
        return mode;
    }
}
