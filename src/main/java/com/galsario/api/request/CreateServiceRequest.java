/*
 * Builds an authenticated POST to the service path with form fields for the service id, the mode
 * and the device UUID; the audio mode is sent as kind.
 */
package com.galsario.api.request;

import com.galsario.api.client.BaseRequest;
import com.galsario.api.http.HttpMethod;

public class CreateServiceRequest extends ApiRequest
{
    public CreateServiceRequest(BaseRequest base, int serviceId, int mode, int audioMode, String desc)
    {
        super(base);
        this.setRequestCode(40);
        this.setPath("service");

        this.setMethod(HttpMethod.POST);
        this.setAuthRequired(true);

        this.addFormParam("service_id", String.valueOf(serviceId));
        this.addFormParam("mode", String.valueOf(mode));
        this.addFormParam("kind", String.valueOf(audioMode));
        this.addFormParam("dev_uuid", base.getUuid());
        // The description is optional: when it is null, the token field is left out rather than
        // sent empty.
        if (desc != null)
        {
            this.addFormParam("token", desc);
        }
    }
}
