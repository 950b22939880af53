/*
 * Builds an unauthenticated POST to the user path that registers an account from an email, a
 * password and its confirmation.
 */
package com.galsario.api.request;

import com.galsario.api.client.BaseRequest;
import com.galsario.api.http.HttpMethod;

public class CreateUserRequest extends ApiRequest
{
    /**
     * These fields only hold the constructor arguments before they are copied into form
     * parameters; nothing else here reads them.
     */
    private String email = null;
    private String password = null;
    private String passwordConfirmation = null;

    public CreateUserRequest(BaseRequest base, String newEmail, String newPassword, String newPasswordConfirmed)
    {
        super(base);
        this.email = newEmail;
        this.password = newPassword;
        this.passwordConfirmation = newPasswordConfirmed;
        setRequestCode(1);
        setPath("user");
        setMethod(HttpMethod.POST);
        setAuthRequired(false);
        addFormParam("email", this.email);
        addFormParam("password", this.password);
        addFormParam("password_confirmation", this.passwordConfirmation);
    }
}
