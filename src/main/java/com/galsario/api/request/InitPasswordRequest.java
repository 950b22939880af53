/*
 * Builds an unauthenticated POST to initpassword that sends the email, token hash, device UUID and
 * new password as form fields.
 */
package com.galsario.api.request;

import com.galsario.api.client.BaseRequest;
import com.galsario.api.http.HttpMethod;

public class InitPasswordRequest extends ApiRequest
{
    public InitPasswordRequest(BaseRequest base, String email, String tokenHash, boolean ver2, String password)
    {
        super(base);
        setRequestCode(52);
        setMethod(HttpMethod.POST);
        setPath("initpassword");
        setAuthRequired(false);
        addFormParam("email", email);
        addFormParam("tokenhash", tokenHash);
        addFormParam("dev_uuid", base.getUuid());
        // The flag picks the field name for the password: passwordv1 when true and password when
        // false, so exactly one of them is sent.
        if (ver2)
        {
            addFormParam("passwordv1", password);
        }
        else
        {
            addFormParam("password", password);
        }
    }
}
