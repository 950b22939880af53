/*
 * Builds an unauthenticated GET to checkActivationCode that sends the code and this device's UUID
 * as query parameters, with no body.
 */
package com.galsario.api.request;

import com.galsario.api.client.BaseRequest;
import com.galsario.api.http.HttpMethod;

public class CheckActivationCodeRequest extends ApiRequest
{
    public CheckActivationCodeRequest(BaseRequest base, String code)
    {
        super(base);
        setRequestCode(45);
        setMethod(HttpMethod.GET);
        setPath("checkActivationCode");
        setAuthRequired(false);
        addQueryParam("code", code);
        addQueryParam("dev_uuid", base.getUuid());
    }
}
