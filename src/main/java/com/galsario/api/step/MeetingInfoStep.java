/*
 * Checks an activation code and keeps whichever body the server returns. Step 0 sends the check
 * request as step 1. In the step 1 reply, a 200 fills meetingInfo with a license and a 416 fills
 * roomInfo with an event. A 401, 403 or 404 stores diagnostics in the extras. The getters expose
 * both results and the code.
 */
package com.galsario.api.step;

import com.galsario.api.client.BaseRequest;
import com.galsario.api.http.HttpResponse2;
import com.galsario.api.http.ResultCode;
import com.galsario.api.model.Diagnostics;
import com.galsario.api.model.License;
import com.galsario.api.model.Event;
import com.galsario.api.request.CheckActivationCodeRequest;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public class MeetingInfoStep extends FulongTask {
    private String code = null;
    private com.galsario.api.model.Event roomInfo;
    private License meetingInfo;

    public MeetingInfoStep(BaseRequest client, String code) {
        super(client);
        this.code = code;
    }

    @Override
    protected boolean onResponse(int step, ResultCode result, HttpResponse2 response) {
        switch (step) {
            case 0: {
                submitRequest(1, new CheckActivationCodeRequest(getClient(), this.code));
            }
            break;

            case 1: {

                // A failed result leaves both fields untouched and goes straight to the base
                // handler.
                if (result != ResultCode.RESULT_SUCC) {
                    break;
                }

                Serializer serializer = new Persister();
                switch (response.getStatusCode()) {
                    case 200:
                        try {
                            this.meetingInfo = serializer.read(License.class, response.getStream());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // These three have no break, so after storing diagnostics they fall into the
                    // 422 branch and also pause 2 s.
                    case 401:
                    case 403:
                    case 404:
                        try {
                            setExtras(serializer.read(Diagnostics.class, response.getStream()).getErrors());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    case 422:

                        try {
                            // This blocks the thread calling onResponse for 2 s; an interrupt only
                            // ends the wait early.
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                        }

                        break;
                    case 416: {
                        try {
                            // Strict parse, like the 200 branch; on failure roomInfo stays null.
                            this.roomInfo = serializer.read(Event.class, response.getStream());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        break;
                    }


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

    public License getMeetingInfo() {
        return this.meetingInfo;
    }

    public String getCode() {
        return this.code;
    }

}
