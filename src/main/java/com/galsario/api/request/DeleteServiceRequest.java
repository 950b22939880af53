/*
 * Builds an authenticated DELETE whose path embeds the service id, so an id of 12 yields
 * service/12. No parameters or body are added.
 */
package com.galsario.api.request;

import com.galsario.api.client.BaseRequest;
import com.galsario.api.http.HttpMethod;

public class DeleteServiceRequest extends ApiRequest
{
    public DeleteServiceRequest(BaseRequest base, String serviceId)
    {
        super(base);
        setRequestCode(41);
        setMethod(HttpMethod.DELETE);
        setPath(String.format("service/%s", serviceId));
        setAuthRequired(true);
    }
}
