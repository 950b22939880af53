/*
 * Builds an unauthenticated POST to session that reports a session's progress as nine form fields,
 * turning each int into text with String.valueOf.
 */
package com.galsario.api.request;

import com.galsario.api.client.BaseRequest;
import com.galsario.api.http.HttpMethod;

public class SessionUpdateRequest extends ApiRequest
{
    public SessionUpdateRequest(BaseRequest base, int mode, int status, int progress, int totalTime, String srcDevUuid, String srsDevUuid, String extra, int progressAmount, int serviceId)
    {
        super(base);
        this.setRequestCode(44);
        this.setPath("session");
        this.setMethod(HttpMethod.POST);
        this.setAuthRequired(false);
        // Several form names differ from the parameter names: mode is sent as kind, status as
        // option, totalTime as result, extra as item, progressAmount as amount and serviceId as
        // session_id.
        this.addFormParam("kind", String.valueOf(mode));
        this.addFormParam("option", String.valueOf(status));
        this.addFormParam("progress", String.valueOf(progress));
        this.addFormParam("result", String.valueOf(totalTime));
        this.addFormParam("src_dev_uuid", srcDevUuid);
        this.addFormParam("srs_dev_uuid", srsDevUuid);
        this.addFormParam("item", extra);
        this.addFormParam("amount", String.valueOf(progressAmount));
        this.addFormParam("session_id", String.valueOf(serviceId));
    }
}
