/*
 * Builds an unauthenticated GET whose text argument becomes a path segment as given, so hello
 * yields echo/hello.
 */
package com.galsario.api.request;

import com.galsario.api.client.BaseRequest;
import com.galsario.api.http.HttpMethod;

public class EchoRequest extends ApiRequest
{
    public EchoRequest(BaseRequest base, String body)
    {
        super(base);
        setRequestCode(21);
        setPath(String.format("echo/%s", body));
        setMethod(HttpMethod.GET);
        setAuthRequired(false);
    }
}
