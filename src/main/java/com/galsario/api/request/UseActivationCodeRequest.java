/*
 * Builds an unauthenticated PUT that redeems an activation code, sending it as the promocode PUT
 * parameter along with the device UUID as device_id.
 */
package com.galsario.api.request;

import com.galsario.api.client.BaseRequest;
import com.galsario.api.http.HttpMethod;

public class UseActivationCodeRequest extends ApiRequest
{
    public UseActivationCodeRequest(BaseRequest base, String code)
    {
        super(base);
        this.setRequestCode(47);
        this.setMethod(HttpMethod.PUT);
        this.setPath("useActivationCode");
        this.setAuthRequired(false);
        this.addPutParam("promocode", code);
        this.addPutParam("device_id", base.getUuid());
    }
}
