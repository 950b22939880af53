/*
 * Builds an authenticated GET that checks a promo code. Unlike the activation-code check, it sends
 * the device UUID under the name device_id.
 */
package com.galsario.api.request;

import com.galsario.api.client.BaseRequest;
import com.galsario.api.http.HttpMethod;

public class CheckPromoCodeRequest extends ApiRequest
{
    public CheckPromoCodeRequest(BaseRequest base, String code)
    {
        super(base);
        setRequestCode(30);
        setMethod(HttpMethod.GET);
        setPath("checkPromoCode");
        setAuthRequired(true);
        addQueryParam("promocode", code);
        addQueryParam("device_id", base.getUuid());
    }
}
