/*
 * Has two states: state 0 submits the remote wake request and names state 1 for the reply, and
 * state 1 runs before the base handler, whose result is returned.
 */
package com.galsario.api.step;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

import com.galsario.api.client.BaseRequest;
import com.galsario.api.http.HttpResponse2;
import com.galsario.api.http.HttpStatusCodes;
import com.galsario.api.http.ResultCode;
import com.galsario.api.model.Diagnostics;
import com.galsario.api.request.RemoteWakeRequest;

/**
 * Sends the target server uuid with a remote wake request and stores server errors from 401, 403
 * or 404 replies as extras.
 */
public class VerifyTask extends FulongTask {

    private String targetServerUuid;

    public VerifyTask(BaseRequest req, String targetServerUuid) {
        super(req);
        this.targetServerUuid = targetServerUuid;
    }

    @Override
    protected boolean onResponse(int state, ResultCode resultCode, HttpResponse2 resp) {
        switch (state) {
        case 0:
            submitRequest(1, new RemoteWakeRequest(getClient(), targetServerUuid));
            break;

        case 1:
            if (resultCode == ResultCode.RESULT_SUCC) {
                // No pause follows these codes, and 422 or any other code gets no handling here.
                switch (resp.getStatusCode()) {
                case HttpStatusCodes.NOT_FOUND:
                case HttpStatusCodes.UNAUTHORIZED:
                case HttpStatusCodes.FORBIDDEN:
                    Serializer xml = new Persister();
                    try {
                            // The false flag reads non-strictly, skipping elements that
                            // Diagnostics does not map; a parse failure is printed and no extras
                            // are set.
                            Diagnostics d = xml.read(Diagnostics.class, resp.getStream(), false);
                        setExtras(d.getErrors());
                    } catch (Exception ignore) { ignore.printStackTrace(); }
                    break;
                }
            }

        }

        return super.onResponse(state, resultCode, resp);
    }

}
