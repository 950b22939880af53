/*
 * Builds an authenticated POST to src that registers this app as a source, sending its name, UUID,
 * version and platform as form fields.
 */
package com.galsario.api.request;

import com.galsario.api.client.BaseRequest;
import com.galsario.api.http.HttpMethod;

public class RegisterSourceRequest extends ApiRequest
{
    public RegisterSourceRequest(BaseRequest base, String macAddress)
    {
        super(base);
        setRequestCode(31);
        setMethod(HttpMethod.POST);
        setPath("src");
        setAuthRequired(true);
        addFormParam("name", base.getAppName());
        addFormParam("uuid", base.getUuid());
        // Formats zero in hex, so enc is always sent as 0x0.
        addFormParam("enc", String.format("0x%X", 0));
        addFormParam("version", base.getVersion());
        addFormParam("platform", String.format("android/%s", base.getPlatform()));
        // When the MAC address is null, macaddr is omitted.
        if (macAddress != null)
        {
            addFormParam("macaddr", macAddress);
        }
    }
}
