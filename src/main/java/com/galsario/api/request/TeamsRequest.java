/*
 * Builds an authenticated GET to the teams path with no parameters or body.
 */
package com.galsario.api.request;

import com.galsario.api.client.BaseRequest;
import com.galsario.api.http.HttpMethod;

public class TeamsRequest extends ApiRequest
{
    public TeamsRequest(BaseRequest base)
    {
        super(base);
        setRequestCode(25);
        setMethod(HttpMethod.GET);
        setPath("teams");
        setAuthRequired(true);
    }
}
