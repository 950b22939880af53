/*
 * Builds the authenticated counterpart of UseActivationCodeRequest, a PUT to usePromoCode with the
 * same promocode and device_id parameters.
 */
package com.galsario.api.request;

import com.galsario.api.client.BaseRequest;
import com.galsario.api.http.HttpMethod;

public class UsePromoCodeRequest extends ApiRequest
{
    public UsePromoCodeRequest(BaseRequest base, String code)
    {
        super(base);
        setRequestCode(19);
        setMethod(HttpMethod.PUT);
        setPath("usePromoCode");
        setAuthRequired(true);
        addPutParam("promocode", code);
        addPutParam("device_id", base.getUuid());
    }
}
