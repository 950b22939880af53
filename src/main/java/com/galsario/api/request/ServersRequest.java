/*
 * Builds an authenticated GET for servers.xml. It identifies the app with the same name, uuid,
 * enc, version and platform values that RegisterSourceRequest sends, but as query parameters.
 */
package com.galsario.api.request;

import com.galsario.api.client.BaseRequest;
import com.galsario.api.http.HttpMethod;

public class ServersRequest extends ApiRequest
{
    public ServersRequest(BaseRequest base, String macAddress)
    {
        super(base);
        setRequestCode(7);
        setMethod(HttpMethod.GET);
        setPath("servers.xml");
        setAuthRequired(true);
        addQueryParam("name", base.getAppName());
        addQueryParam("uuid", base.getUuid());
        addQueryParam("enc", String.format("0x%X", 0));
        addQueryParam("version", base.getVersion());
        addQueryParam("platform", String.format("android/%s", base.getPlatform()));
        // Unlike RegisterSourceRequest, this adds macaddr without checking for null.
        addQueryParam("macaddr", macAddress);
    }
}
