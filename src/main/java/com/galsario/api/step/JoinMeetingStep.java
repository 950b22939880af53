/*
 * Creates a user account and records why the server refused it. Step 0 sends the create-user
 * request as step 1. In the step 1 reply only HTTP 422 is acted on: its diagnostics body is parsed
 * into the task's extras, and then the thread pauses 2 s. Every step ends in the base onResponse.
 */
package com.galsario.api.step;

import com.galsario.api.client.BaseRequest;
import com.galsario.api.http.HttpResponse2;
import com.galsario.api.http.HttpStatusCodes;
import com.galsario.api.http.ResultCode;
import com.galsario.api.model.Diagnostics;
import com.galsario.api.model.SystemCrisis;
import com.galsario.api.request.CreateUserRequest;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

/**
 * Creates a user from email, password and password confirmation. This class itself submits only
 * step 1.
 */
public class JoinMeetingStep extends FulongTask {
    private static final int STEP_2 = 2;
    private String email = null;
    private String password = null;
    private String passwordConfirmation = null;

    public JoinMeetingStep(BaseRequest client, String email, String password, String passwordConfirmation) {
        super(client);
        this.email = email;
        this.password = password;
        this.passwordConfirmation = passwordConfirmation;
    }

    @Override
    protected boolean onResponse(int step, ResultCode result, HttpResponse2 response) {
        // Step 0 reads neither result nor response; it only starts the exchange.
        switch (step) {
            case 0: {
                // Any of the three values may be null; this class does not check them.
                submitRequest(1, new CreateUserRequest(getClient(), this.email, this.password,
                        this.passwordConfirmation));
            }
            break;
            case 1: {
                // Any result other than RESULT_SUCC skips all parsing and goes straight to the
                // base handler.
                if (result == ResultCode.RESULT_SUCC) {
                    switch (response.getStatusCode()) {
                        case HttpStatusCodes.UNPROCESSABLE_ENTITY: {

                            Serializer serializer = new Persister();
                            switch (response.getStatusCode()) {
                                case HttpStatusCodes.UNPROCESSABLE_ENTITY:
                                case HttpStatusCodes.UNAUTHORIZED:
                                case HttpStatusCodes.FORBIDDEN:
                                case HttpStatusCodes.NOT_FOUND:
                                    try {
                                        // Strict parse of the error body. On failure the exception
                                        // is printed and extras are not set.
                                        setExtras(serializer.read(Diagnostics.class, response.getStream()).getErrors());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        // The 2 s pause runs whether or not the parse succeeded,
                                        // and it blocks the thread that calls onResponse.
                                        Thread.sleep(2000);
                                    } catch (InterruptedException e) {
                                    }
                                    break;
                                default:
                                    break;
                            }

                        }
                        break;
                    }
                }

            }
            break;
            case STEP_2: {
                if (result == ResultCode.RESULT_SUCC) {
                    switch (response.getStatusCode()) {
                        case HttpStatusCodes.OK: {

                            Serializer serializer = new Persister();
                            try {
                                SystemCrisis status = serializer.read(
                                        SystemCrisis.class,
                                        response.getStream(), false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }
                    }
                    break;
                }
            }
            break;
        }

        // Every path, including the 422 one after its pause, returns what the base onResponse
        // returns.
        return super.onResponse(step, result, response);
    }


}
