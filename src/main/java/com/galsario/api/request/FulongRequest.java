/*
 * Builds an unauthenticated GET to the fulong path on a fixed base URI of its own, with no request
 * code set.
 */
package com.galsario.api.request;

import com.galsario.api.client.BaseRequest;
import com.galsario.api.http.HttpMethod;

import java.net.URI;
import java.net.URISyntaxException;

public class FulongRequest extends ApiRequest
{
    /**
     * Only stored and returned by getValue; it is not added to the request.
     */
    private String value;

    public FulongRequest(BaseRequest base, String code)
    {
        super(base);
        try
        {
            this.setBaseUri(new URI("http://st2-dc.example/api/"));
        }
        catch (URISyntaxException e)
        {
            e.printStackTrace();
        }
        this.setPath("fulong");
        this.setMethod(HttpMethod.GET);
        this.setAuthRequired(false);
        this.value = code;
    }

    public String getValue() {
        return this.value;
    }
}
