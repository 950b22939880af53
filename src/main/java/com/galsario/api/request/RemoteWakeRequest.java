/*
 * Builds a PUT whose path names the target server's UUID, as remotewake/uuid. Authentication is
 * left at the base-class default.
 */
package com.galsario.api.request;

import com.galsario.api.client.BaseRequest;
import com.galsario.api.http.HttpMethod;

public class RemoteWakeRequest extends ApiRequest
{
    public RemoteWakeRequest(BaseRequest base, String targetServerUuid)
    {
        super(base);
        setRequestCode(23);
        setMethod(HttpMethod.PUT);
        setPath(String.format("remotewake/%s", targetServerUuid));
    }
}
