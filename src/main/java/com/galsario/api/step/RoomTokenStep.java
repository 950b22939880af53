/*
 * Redeems an activation code and reads a token from the event the server returns. Step 0 sends the
 * use-code request as step 1. A 200 or 416 reply is parsed into the event kept in roomInfo. A 401,
 * 403 or 404 stores diagnostics in the extras and then pauses like 422. getToken reads the token
 * out of the stored event.
 */
package com.galsario.api.step;

import com.galsario.api.client.BaseRequest;
import com.galsario.api.http.HttpResponse2;
import com.galsario.api.http.ResultCode;
import com.galsario.api.model.Diagnostics;
import com.galsario.api.model.Event;
import com.galsario.api.request.UseActivationCodeRequest;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public class RoomTokenStep extends FulongTask {
    private String code = null;
    private com.galsario.api.model.Event roomInfo;

    public RoomTokenStep(BaseRequest client, String code) {
        super(client);
        this.code = code;
    }

    @Override
    protected boolean onResponse(int step, ResultCode result, HttpResponse2 response) {
        switch (step) {
            case 0: {
                submitRequest(1, new UseActivationCodeRequest(getClient(), this.code));
            }
            break;

            case 1: {

                if (result != ResultCode.RESULT_SUCC) {
                    break;
                }

                Serializer serializer = new Persister();
                switch (response.getStatusCode()) {
                    case 200:
                    // Both statuses are parsed strictly as the same event class; on failure
                    // roomInfo stays null.
                    case 416:
                        try {
                            this.roomInfo = serializer.read(Event.class, response.getStream());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 401:
                    case 403:
                    // No break here: after storing diagnostics, these fall into the 422 pause.
                    case 404:
                        try {
                            setExtras(serializer.read(Diagnostics.class, response.getStream()).getErrors());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    case 422:

                        try {
                            // Pauses the calling thread for 2 s; an interrupt ends the pause and
                            // restores the interrupt flag.
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                        }

                        break;


                    default:
                        break;

                }
            }
            break;

        }

        return super.onResponse(step, result, response);
    }

    public Event getRoomInfo() {
        return this.roomInfo;
    }

    public String getToken() {
        // Stays null when roomInfo is null or reading the token throws, since the exception is
        // caught and dropped. Otherwise the message's token is returned.
        String token = null;
        if (this.roomInfo != null) {
            try {
                token = this.roomInfo.getMessage().getToken();
            } catch (Exception e) {
            }
        }
        return token;
    }

    public String getCode() {
        return this.code;
    }

}
