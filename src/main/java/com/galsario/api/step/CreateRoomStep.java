/*
 * Verifies a session key and, when the server accepts it, registers a server under the given name
 * and port. Step 0 sends the verify request as step 1. A 200 reply stores the user's phone on the
 * client and submits the register request as step 2. Listed client errors store the server's
 * diagnostics, and a 500 fetches back-end status as step 3, whose body is kept for getCrisis. No
 * branch reads the step 2 reply itself; like every step it goes to the base onResponse.
 */
package com.galsario.api.step;

import com.galsario.api.client.BaseRequest;
import com.galsario.api.http.HttpResponse2;
import com.galsario.api.http.HttpStatusCodes;
import com.galsario.api.http.ResultCode;
import com.galsario.api.model.ConnectState;
import com.galsario.api.model.Diagnostics;
import com.galsario.api.model.SystemCrisis;
import com.galsario.api.model.User;
import com.galsario.api.request.ServerRegisterRequest;
import com.galsario.api.request.BeStatusRequest;
import com.galsario.api.request.VerifyRequest;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public class CreateRoomStep extends FulongTask {

    private static final int STEP_1 = 1;
    private static final int STEP_2 = 2;
    private static final int STEP_3 = 3;

    private String name = null;
    private String sessionKey = null;
    private int port;
    /**
     * Filled only by a 200 reply to the step 3 status request; null otherwise.
     */
    private SystemCrisis crisis;

    public CreateRoomStep(BaseRequest client, String name, int port, String sessionKey) {
        super(client);
        this.name = name;
        this.port = port;
        this.sessionKey = sessionKey;
    }

    @Override
    protected boolean onResponse(int step, ResultCode result, HttpResponse2 response) {
        switch (step) {
            case 0: {
                // The verify request carries sessionKey, not name. name is used only by the
                // register request.
                submitRequest(STEP_1, new VerifyRequest(getClient(), this.sessionKey));
            }
            break;
            case STEP_1: {
                if (result == ResultCode.RESULT_SUCC) {
                    Serializer serializer = new Persister();
                    switch (response.getStatusCode()) {
                        case HttpStatusCodes.OK: {

                            try {
                                User user = serializer.read(
                                        User.class,
                                        response.getStream());
                                // If the user body fails to parse, the exception skips setPhone
                                // and the phone keeps its old value, but the register request
                                // below is still sent.
                                getClient().setPhone(user.getPhone());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Registration starts in ConnectState.init with the name and port
                            // given to the constructor.
                            submitRequest(STEP_2,
                                    new ServerRegisterRequest(getClient(), ConnectState.init, this.name, this.port));

                            // Returning here skips the diagnostics parse after the switch, which
                            // expects an error body.
                            return super.onResponse(step, result, response);
                        }

                        case HttpStatusCodes.PAYMENT_REQUIRED:
                        case HttpStatusCodes.UNAUTHORIZED:
                        case HttpStatusCodes.FORBIDDEN:
                        case HttpStatusCodes.NOT_FOUND:
                        case HttpStatusCodes.PROXY_AUTHENTICATION_REQUIRED:
                        case HttpStatusCodes.UNPROCESSABLE_ENTITY: {

                            try {
                                // These statuses pause the calling thread for 2 s before reading
                                // diagnostics. An interrupt ends the pause early and restores the
                                // thread's interrupt flag.
                                Thread.sleep(2000);
                            } catch (InterruptedException e) {
                                Thread.currentThread().interrupt();
                            }

                            break;
                        }
                        case HttpStatusCodes.LOCKED:
                        case HttpStatusCodes.EXPECTATION_FAILED:
                            // Locked and expectation-failed replies skip the pause but still fall
                            // through to the diagnostics parse.
                            break;
                        case HttpStatusCodes.INTERNAL_SERVER_ERROR: {
                            submitRequest(STEP_3, new BeStatusRequest(getClient()));

                            return super.onResponse(step, result, response);

                        }
                        default:
                            // Any other status returns without reading the body or setting extras.
                            return super.onResponse(step, result, response);
                    }

                    try {
                        // Strict parse. Its error list becomes the task's extras, and a parse
                        // failure skips setExtras.
                        setExtras(serializer.read(Diagnostics.class, response.getStream()).getErrors());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            break;

            case STEP_3: {
                if (result == ResultCode.RESULT_SUCC) {
                    Serializer serializer = new Persister();
                    switch (response.getStatusCode()) {
                        case HttpStatusCodes.OK: {
                            try {
                                // Non-strict parse of the status body; on failure crisis stays
                                // null.
                                this.crisis = serializer.read(
                                        SystemCrisis.class,
                                        response.getStream(), false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            break;
                        }
                    }
                }
            }
            break;


        }
        return super.onResponse(step, result, response);
    }

    public SystemCrisis getCrisis() {
        return this.crisis;
    }
}
