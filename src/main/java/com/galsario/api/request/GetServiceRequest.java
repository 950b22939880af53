/*
 * Builds an authenticated GET for one service, using the same service/id path that
 * DeleteServiceRequest deletes, for example service/12.
 */
package com.galsario.api.request;

import com.galsario.api.client.BaseRequest;
import com.galsario.api.http.HttpMethod;

public class GetServiceRequest extends ApiRequest
{
    public GetServiceRequest(BaseRequest base, String serviceId)
    {
        super(base);
        this.setRequestCode(42);
        this.setPath(String.format("service/%s", serviceId));
        this.setMethod(HttpMethod.GET);
        this.setAuthRequired(true);
    }
}
