/*
 * Builds an authenticated GET to relaysrc that asks about a device whose UUID is passed as the id
 * parameter.
 */
package com.galsario.api.request;

import com.galsario.api.client.BaseRequest;
import com.galsario.api.http.HttpMethod;

public class RelaySourceRequest extends ApiRequest
{
    public RelaySourceRequest(BaseRequest base, String deviceUuid)
    {
        super(base);
        setRequestCode(9);
        setMethod(HttpMethod.GET);
        setPath("relaysrc");
        setAuthRequired(true);
        addQueryParam("id", deviceUuid);
        // The caller's own UUID is added only when the STE feature is present.
        if (base.hasFeature("STE"))
        {
            addQueryParam("dev_uuid", base.getUuid());
        }
    }
}
