/*
 * Creates a meeting service and keeps its id so it can be read back. Step 0 sends a create-service
 * request as step 1 with kind 2 and the desktop and user limits. The step 1 reply yields a meeting
 * id, which is saved and sent with a record request as step 2. A step 2 reply that is not a
 * successful 200 clears the saved id again.
 */
package com.galsario.api.step;

import com.galsario.api.client.BaseRequest;
import com.galsario.api.http.HttpResponse2;
import com.galsario.api.http.HttpStatusCodes;
import com.galsario.api.http.ResultCode;
import com.galsario.api.model.Subscription;
import com.galsario.api.model.TokenList;
import com.galsario.api.request.CreateServiceRequest;
import com.galsario.api.request.ServiceRecordRequest;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public class MeetingCreateStep extends FulongTask {

    private static final int STEP_1 = 1;
    private static final int STEP_2 = 2;
    private final int kind = 2;

    private String meetingId;

    /**
     * Field initialisers run before the constructor body, so these arguments replace the initial
     * values of 2 before any step runs.
     */
    public MeetingCreateStep(BaseRequest client, int desktop, int max_users) {
        super(client);
        this.desktop = desktop;
        this.max_users = max_users;
    }

    private int desktop = 2;
    private int max_users = 2;


    @Override
    protected boolean onResponse(int step, ResultCode result, HttpResponse2 response) {

        // This local id lives for one call only. It hides the field until the assignment below
        // copies it over.
        String meetingId = null;
        switch (step) {
            case 0: {
                submitRequest(STEP_1, new CreateServiceRequest(getClient(), kind, desktop, max_users,
                        null));
            }
            break;
            case STEP_1: {
                if (result == ResultCode.RESULT_SUCC) {
                    Serializer serializer = new Persister();
                    switch (response.getStatusCode()) {
                        case HttpStatusCodes.OK:
                            try {
                                meetingId = serializer.read(
                                        Subscription.class,
                                        response.getStream(), false)
                                        .getLabel();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;

                        // On HTTP 416 the id comes from the first entry of the token list. An
                        // empty list throws, which is printed and leaves the id null.
                        case HttpStatusCodes.REQUESTED_RANGE_NOT_SATISFIABLE:
                            try {
                                meetingId = (String) (serializer.read(TokenList.class, response.getStream(), false).getTokens()).get(0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        default:
                            break;
                    }

                    // Once the result succeeded, the id is saved and step 2 is submitted for every
                    // status. For example, an id of abc gives a record labelled STV-abc.
                    this.meetingId = meetingId;
                    submitRequest(STEP_2, new ServiceRecordRequest(getClient(), meetingId, max_users, 1, "STV-" + meetingId, "Android STV meeting " + meetingId,  0));

                }
            }
            break;
            case STEP_2: {
                if (result != ResultCode.RESULT_SUCC || response.getStatusCode() != HttpStatusCodes.OK) {
                    this.meetingId = null;
                }
                break;
            }
        }

        return super.onResponse(step, result, response);
    }

    public String getMeetingId() {
        return this.meetingId;
    }

}
