/*
 * Builds a GET to the features path; authentication is left at whatever default the ApiRequest
 * base sets.
 */
package com.galsario.api.request;

import com.galsario.api.client.BaseRequest;
import com.galsario.api.http.HttpMethod;

public class FeaturesRequest extends ApiRequest
{
    public FeaturesRequest(BaseRequest base)
    {
        super(base);
        setRequestCode(10);
        setMethod(HttpMethod.GET);
        setPath("features");
    }
}
