package com.galsario.api.step;

import com.galsario.api.client.BaseRequest;
import com.galsario.api.http.HttpResponse2;
import com.galsario.api.http.ResultCode;
import com.galsario.api.request.RemoveSourceRequest;

/**
 * Single request task. It sends the source id with a remove-source request, and state 1 leaves
 * the outcome to the base handler.
 */
public class ReportTask extends FulongTask {

    private String sourceId;

    public ReportTask(BaseRequest req, String sourceId) {
        super(req);
        this.sourceId = sourceId;
    }

    @Override
    protected boolean onResponse(int state, ResultCode resultCode, HttpResponse2 resp) {
        switch (state) {
            case 0:
                submitRequest(1, new RemoveSourceRequest(getClient(), sourceId));
                break;

            case 1:
                if (resultCode == ResultCode.RESULT_SUCC) {
                    resp.getStatusCode();
                }

        }

        return super.onResponse(state, resultCode, resp);
    }

}
