/*
 * Builds an authenticated POST to getPromoCode that asks for a promo code for an event. It sends
 * the event id as a decimal string and the device UUID as device_id.
 */
package com.galsario.api.request;

import com.galsario.api.client.BaseRequest;
import com.galsario.api.http.HttpMethod;

public class GetPromoCodeRequest extends ApiRequest
{
    public GetPromoCodeRequest(BaseRequest base, int eventId)
    {
        super(base);
        setRequestCode(18);
        setMethod(HttpMethod.POST);
        setPath("getPromoCode");
        setAuthRequired(true);
        addFormParam("event_id", Integer.toString(eventId));
        addFormParam("device_id", base.getUuid());
    }
}
