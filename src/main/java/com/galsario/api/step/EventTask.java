/*
 * Submits a promo-code use request for the stored ticket and reads the reply into an Event. State
 * 0 sends the request and names 1 as the state for its reply; state 1 sorts the status code into
 * error, wait or success handling. Each path ends in the base handler, whose result is returned.
 */
package com.galsario.api.step;

import com.galsario.api.model.Diagnostics;
import com.galsario.api.model.Event;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

import com.galsario.api.client.BaseRequest;
import com.galsario.api.http.HttpResponse2;
import com.galsario.api.http.ResultCode;
import com.galsario.api.request.UsePromoCodeRequest;

public class EventTask extends FulongTask {

    /**
     * Stays null until a 200 or 416 reply parses; a later failed parse keeps the earlier value.
     */
    private Event event;

    private String ticket = null;

    public EventTask(BaseRequest req, String ticket) {
        super(req);
        this.ticket = ticket;
    }

    @Override
    protected boolean onResponse(int state, ResultCode resultCode, HttpResponse2 resp) {
        switch (state) {
            case 0:
                submitRequest(1, new UsePromoCodeRequest(getClient(), ticket));
                break;
            case 1:
                if (resultCode == ResultCode.RESULT_SUCC) {
                    Serializer xml = new Persister();
                    // Codes not listed here, such as 500, are not parsed and pass to the base
                    // handler.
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
                                // An interrupt ends the wait early and is swallowed, leaving the
                                // thread's interrupt status cleared.
                                Thread.sleep(2000L);
                            } catch (InterruptedException ignore) {

                            }
                            break;
                        case 416:
                        case 200:
                            try {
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

    public Event getEvent() {
        return event;
    }

    public String getTicket() {
        return ticket;
    }
}
