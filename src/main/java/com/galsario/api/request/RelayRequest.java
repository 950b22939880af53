/*
 * Builds an authenticated GET for this device's relay XML; the path is built from the device's own
 * UUID, so UUID abc gives relay/abc.xml.
 */
package com.galsario.api.request;

import com.galsario.api.client.BaseRequest;
import com.galsario.api.http.HttpMethod;

public class RelayRequest extends ApiRequest
{
    public RelayRequest(BaseRequest base)
    {
        super(base);
        setRequestCode(8);
        setMethod(HttpMethod.GET);
        setPath(String.format("relay/%s.xml", base.getUuid()));
        setAuthRequired(true);
    }
}
