/*
 * Builds a GET to getpolicy that sends the device UUID twice, under uuid and dev_uuid.
 * Authentication stays at the base-class default.
 */
package com.galsario.api.request;

import com.galsario.api.client.BaseRequest;
import com.galsario.api.http.HttpMethod;

public class GetPolicyRequest extends ApiRequest
{
    public GetPolicyRequest(BaseRequest base)
    {
        super(base);
        setRequestCode(53);
        setMethod(HttpMethod.GET);
        setPath("getpolicy");
        addQueryParam("uuid", base.getUuid());
        addQueryParam("dev_uuid", base.getUuid());
    }
}
