/*
 * Step 0 submits the register request as step 1 with the values given to the constructor. The
 * reply is not parsed here; every step, step 1 included, goes straight to the base onResponse.
 */
package com.galsario.api.step;

import com.galsario.api.client.BaseRequest;
import com.galsario.api.http.HttpResponse2;
import com.galsario.api.http.ResultCode;
import com.galsario.api.model.ConnectState;
import com.galsario.api.request.ServerRegisterRequest;

/**
 * Sends one server-register request with the given state, name and port.
 */
public class SendStep extends FulongTask {
    private ConnectState state;
    private int port;
    private String name;

    public SendStep(BaseRequest client, ConnectState state, String name, int port) {
        super(client);
        this.state = state;
        this.port = port;
        this.name = name;
    }

    @Override
    protected boolean onResponse(int step, ResultCode result, HttpResponse2 response) {
        switch (step) {
            case 0: {
                // State, name and port are passed as given, with no checks here.
                submitRequest(1, new ServerRegisterRequest(getClient(), this.state, this.name, this.port));
            }
            break;
        }
        return super.onResponse(step, result, response);
    }
}
