/*
 * Verifies a token, then loads the feature list, and maps some HTTP errors to its own status
 * codes. Step 0 sends the verify request as step 1. A 200 stores the user's phone and fetches
 * features as step 2, whose entry list is kept and pushed to the client. Listed client errors
 * pause and store diagnostics, and a 500 fetches back-end status as step 3 for getCrisis. Step 4
 * parses a security policy for getStatus, and every step ends in the base onResponse.
 */
package com.galsario.api.step;

import com.galsario.api.client.BaseRequest;
import com.galsario.api.http.HttpResponse2;
import com.galsario.api.http.HttpStatusCodes;
import com.galsario.api.http.ResultCode;
import com.galsario.api.model.Diagnostics;
import com.galsario.api.model.EntryList;
import com.galsario.api.model.SecurityPolicy;
import com.galsario.api.model.SystemCrisis;
import com.galsario.api.model.User;
import com.galsario.api.request.BeStatusRequest;
import com.galsario.api.request.FeaturesRequest;
import com.galsario.api.request.GetPolicyRequest;
import com.galsario.api.request.VerifyRequest;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public class RetryJoinStep extends FulongTask {
    /**
     * Returned by mapHttpStatus for HTTP 404 in place of the base mapping.
     */
    public static final int STATUS_NOT_FOUND = 14;
    /**
     * Returned by mapHttpStatus for HTTP 403 in place of the base mapping.
     */
    public static final int STATUS_FORBIDDEN = 15;

    private static final int STEP_1 = 1;
    private static final int STEP_2 = 2;
    private static final int STEP_3 = 3;
    private static final int STEP_4 = 4;

    private String name = null;
    private boolean joined = false;

    // model
    private EntryList info;
    private SecurityPolicy status;
    private SystemCrisis crisis;

    public RetryJoinStep(BaseRequest client, String token) {
        super(client);
        // The token is kept in name and sent with the verify request.
        this.name = token;
    }

    @Override
    protected int mapHttpStatus(int statusCode) {
        // The base mapping is computed first and kept for every status except 404 and 403. For
        // example, a 404 yields 14 whatever the base returned.
        int status = super.mapHttpStatus(statusCode);
        switch (statusCode) {
            case HttpStatusCodes.NOT_FOUND:
                status = STATUS_NOT_FOUND;
                break;
            case HttpStatusCodes.FORBIDDEN:
                status = STATUS_FORBIDDEN;
                break;
            default:
                break;
        }
        return status;
    }

    @Override
    protected boolean onResponse(int step, ResultCode result, HttpResponse2 response) {
        switch (step) {
            case 0: {
                submitRequest(STEP_1, new VerifyRequest(getClient(), this.name));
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
                                // A parse failure skips setPhone, but the features request below
                                // is still sent.
                                getClient().setPhone(user.getPhone());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            submitRequest(STEP_2,
                                    new FeaturesRequest(getClient()));

                            // Returning here skips the diagnostics parse after the switch.
                            return super.onResponse(step, result, response);
                        }

                        case HttpStatusCodes.PAYMENT_REQUIRED:
                        case HttpStatusCodes.UNAUTHORIZED:
                        case HttpStatusCodes.FORBIDDEN:
                        case HttpStatusCodes.NOT_FOUND:
                        case HttpStatusCodes.PROXY_AUTHENTICATION_REQUIRED:
                        case HttpStatusCodes.UNPROCESSABLE_ENTITY: {

                            try {
                                // These statuses pause the thread 2 s before reading diagnostics.
                                // An interrupt ends the pause and restores the interrupt flag.
                                Thread.sleep(2000);
                            } catch (InterruptedException e) {
                                Thread.currentThread().interrupt();
                            }

                            break;
                        }
                        case HttpStatusCodes.LOCKED:
                        case HttpStatusCodes.EXPECTATION_FAILED:
                            // These two statuses get no pause, but they still reach the
                            // diagnostics parse.
                            break;
                        case HttpStatusCodes.INTERNAL_SERVER_ERROR: {
                            submitRequest(STEP_3, new BeStatusRequest(getClient()));

                            return super.onResponse(step, result, response);

                        }
                        default:
                            // Other statuses read no body and set no extras.
                            return super.onResponse(step, result, response);
                    }

                    try {
                        // Strict parse of the error body; the error list becomes the task's
                        // extras.
                        setExtras(serializer.read(Diagnostics.class, response.getStream()).getErrors());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            break;
            case STEP_2:

                if (result == ResultCode.RESULT_SUCC) {
                    if (HttpStatusCodes.OK == response.getStatusCode()) {
                        Serializer serializer = new Persister();
                        try {
                            // Non-strict parse. setFeatures runs only when it succeeds, and info
                            // stays null otherwise.
                            this.info = serializer.read(EntryList.class, response.getStream(), false);
                            getClient().setFeatures(this.info);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The policy request is chained only when joined is true; otherwise the
                        // flow ends at step 2.
                        if (this.joined) {
                            submitRequest(STEP_4, new GetPolicyRequest(getClient()));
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
                                // Non-strict parse; crisis stays null if it fails or if no 500 led
                                // here.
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
            case STEP_4: {
                if (result == ResultCode.RESULT_SUCC) {
                    switch (response.getStatusCode()) {
                        case HttpStatusCodes.OK: {
                            Serializer serializer = new Persister();
                            try {
                                // Non-strict parse of the policy; status stays null unless this
                                // succeeds.
                                this.status = serializer.read(SecurityPolicy.class, response.getStream(), false);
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

    public EntryList getInfo() {
        return this.info;
    }

    public SecurityPolicy getStatus() {
        return this.status;
    }

    public SystemCrisis getCrisis() {
        return this.crisis;
    }
}
