/*
 * Builds an authenticated GET for a group's XML, so group id 5 gives group/5.xml, and adds the
 * device UUID as a query parameter.
 */
package com.galsario.api.request;

import com.galsario.api.client.BaseRequest;
import com.galsario.api.http.HttpMethod;

public class GroupRequest extends ApiRequest
{
    public GroupRequest(BaseRequest base, String groupId)
    {
        super(base);
        setRequestCode(50);
        setMethod(HttpMethod.GET);
        setPath(String.format("group/%s.xml", groupId));
        addQueryParam("dev_uuid", base.getUuid());
        setAuthRequired(true);
    }
}
