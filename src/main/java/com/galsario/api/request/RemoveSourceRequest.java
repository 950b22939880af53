/*
 * Builds a DELETE whose path embeds the source id, so id 9 yields rmsrs/9. Authentication stays at
 * the base-class default.
 */
package com.galsario.api.request;

import com.galsario.api.client.BaseRequest;
import com.galsario.api.http.HttpMethod;

public class RemoveSourceRequest extends ApiRequest
{
    public RemoveSourceRequest(BaseRequest base, String sourceId)
    {
        super(base);
        setRequestCode(17);
        setMethod(HttpMethod.DELETE);
        setPath(String.format("rmsrs/%s", sourceId));
    }
}
