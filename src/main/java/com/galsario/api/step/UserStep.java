/*
 * Requests relay info with one call and keeps the parsed result for getRelay. Step 0 submits the
 * relay request as step 1, and step 1 parses a 200 body; both then go on to the base onResponse.
 */
package com.galsario.api.step;

import com.galsario.api.client.BaseRequest;
import com.galsario.api.http.HttpResponse2;
import com.galsario.api.http.HttpStatusCodes;
import com.galsario.api.http.ResultCode;
import com.galsario.api.model.RelayInfo;
import com.galsario.api.request.RelayRequest;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

/**
 * Single relay request. relay is set only on a 200 whose body parses.
 */
public class UserStep extends FulongTask {
    private RelayInfo relay;

    public UserStep(BaseRequest client) {
        super(client);
    }

    @Override
    protected boolean onResponse(int step, ResultCode result, HttpResponse2 response) {
        switch (step) {
            case 0: {

                // Step 0 uses neither result nor response; it only starts the exchange.
                submitRequest(1, new RelayRequest(getClient()));

                break;
            }
            case 1: {
                // Failed results and non-200 statuses skip reading the body entirely.
                if (ResultCode.RESULT_SUCC == result) {
                    if (HttpStatusCodes.OK == response.getStatusCode()) {
                        Serializer serializer = new Persister();
                        try {
                            // Strict parse, unlike most steps here. Any element the model lacks
                            // fails it, and relay stays null.
                            this.relay = serializer.read(RelayInfo.class,
                                    response.getStream());
                            // Both breaks leave the step switch, so control reaches the base call
                            // below either way.
                            break;
                        } catch (Exception e) {
                            e.printStackTrace();
                            break;
                        }
                    }
                }
            }
        }
        return super.onResponse(step, result, response);
    }

    public RelayInfo getRelay() {
        return this.relay;
    }


}
