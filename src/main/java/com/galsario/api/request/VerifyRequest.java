/*
 * Builds an unauthenticated POST to verify that sends the email and password taken from the base
 * request, not from arguments, along with the device UUID.
 */
package com.galsario.api.request;

import com.galsario.api.client.BaseRequest;
import com.galsario.api.http.HttpMethod;

public class VerifyRequest extends ApiRequest
{
    public VerifyRequest(BaseRequest base, String macAddressList)
    {
        super(base);
        setRequestCode(2);
        setMethod(HttpMethod.POST);
        setPath("verify");
        setAuthRequired(false);
        addFormParam("email", base.getEmail());
        addFormParam("password", base.getPassword());
        addFormParam("os", "2");
        addFormParam("dev_uuid", base.getUuid());

        // When the MAC list is null, mac_list is omitted.
        if (macAddressList != null)
        {
            addFormParam("mac_list", macAddressList);
        }
    }
}
