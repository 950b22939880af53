/*
 * Obtains a service token with one request: state 0 submits a create-service request and names
 * state 1 for the reply. In state 1, a 416 reply yields the first token of a returned TokenList,
 * and a 200 reply yields the label of a Subscription. The result replaces token, and the base
 * handler's result is returned.
 */
package com.galsario.api.step;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

import com.galsario.api.client.BaseRequest;
import com.galsario.api.http.HttpResponse2;
import com.galsario.api.http.HttpStatusCodes;
import com.galsario.api.http.ResultCode;
import com.galsario.api.model.Subscription;
import com.galsario.api.model.TokenList;
import com.galsario.api.request.CreateServiceRequest;

/**
 * Retrieve the token or generate new one if needed.
 */
public class TokenTask extends FulongTask {

    private static final int STATE_RESULT = 1;
    private String token;

    public TokenTask(BaseRequest req) {
        super(req);
    }

    @Override
    protected boolean onResponse(int state, ResultCode resultCode, HttpResponse2 resp) {
        switch (state) {
        case 0:
            submitRequest(1, new CreateServiceRequest(getClient(),
                    2, 2,
                    2, null));
            break;
        case 1:
            if (resultCode == ResultCode.RESULT_SUCC) {
                Serializer xml = new Persister();
                // Starts null, so any other status code or a parse failure overwrites an earlier
                // token with null.
                String tmpToken = null;
                switch (resp.getStatusCode()) {
                // get existed token from service list.
                case HttpStatusCodes.REQUESTED_RANGE_NOT_SATISFIABLE:
                    try {
                        // The false flag reads non-strictly, skipping elements that TokenList does
                        // not map.
                        TokenList tokens = xml.read(TokenList.class, resp.getStream(), false);
                        // An empty list makes get(0) throw; the catch leaves tmpToken null.
                        tmpToken = (String) tokens.getTokens().get(0);
                    } catch (Exception ignore) { ignore.printStackTrace(); }
                    break;
                case HttpStatusCodes.OK:
                    try {
                        Subscription sub = xml.read(Subscription.class, resp.getStream(), false);
                        tmpToken = sub.getLabel();
                    } catch (Exception ignore) { ignore.printStackTrace(); }
                    break;
                }

                token = tmpToken;
            }

        }

        return super.onResponse(state, resultCode, resp);
    }

    public String getToken() {
        return token;
    }

}
