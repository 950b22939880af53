/*
 * Fetches the feature list and hands it to the shared client. Step 0 submits the features request
 * as step 1. A successful step 1 reply with HTTP 200 is parsed into the entry list that getInfo
 * returns. Every step ends in the base onResponse.
 */
package com.galsario.api.step;

import com.galsario.api.client.BaseRequest;
import com.galsario.api.http.HttpResponse2;
import com.galsario.api.http.HttpStatusCodes;
import com.galsario.api.http.ResultCode;
import com.galsario.api.model.EntryList;
import com.galsario.api.request.FeaturesRequest;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public class ConfigStep extends FulongTask {

    private static final int STEP_1 = 1;

    public ConfigStep(BaseRequest client) {
        super(client);
    }

    public EntryList getInfo() {
        return this.info;
    }

    private EntryList info;

    @Override
    protected boolean onResponse(int step, ResultCode result, HttpResponse2 response) {
        switch (step) {
            case 0: {
                submitRequest(STEP_1, new FeaturesRequest(getClient()));
            }
            break;
            case STEP_1:
                if (result == ResultCode.RESULT_SUCC) {
                    if (HttpStatusCodes.OK == response.getStatusCode()) {
                        Serializer serializer = new Persister();
                        try {
                            // Non-strict parse, so unknown elements are ignored. setFeatures runs
                            // only after a parse that succeeds; on failure info stays null and the
                            // client is untouched.
                            this.info = serializer.read(
                                    EntryList.class, response.getStream(), false);
                            getClient().setFeatures(this.info);
                            break;
                        } catch (Exception e) {
                            e.printStackTrace();
                            break;
                        }
                    }
                }
        }
        return super.onResponse(step, result, response);
    }

}
