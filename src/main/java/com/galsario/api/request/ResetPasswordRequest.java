/*
 * Builds an unauthenticated GET to reset that sends only the email address as a query parameter,
 * with no body.
 */
package com.galsario.api.request;

import com.galsario.api.client.BaseRequest;
import com.galsario.api.http.HttpMethod;

public class ResetPasswordRequest extends ApiRequest
{
    public ResetPasswordRequest(BaseRequest base, String email)
    {
        super(base);
        setRequestCode(14);
        setMethod(HttpMethod.GET);
        setPath("reset");
        setAuthRequired(false);
        addQueryParam("email", email);
    }
}
