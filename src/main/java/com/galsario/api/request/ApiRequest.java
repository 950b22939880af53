/*
 * Builds an HTTP request for the account server from a BaseRequest, taking its URI, app name and
 * language at construction, and adds a path suffix per call. The constructor turns auth on,
 * computing the Basic token from the client's email and password as they are at that moment.
 * addFormParam is rerouted to body params, while addPutParam reaches the superclass's form params.
 */
package com.galsario.api.request;

import android.util.Base64;

import java.net.URI;
import java.nio.charset.StandardCharsets;

import com.galsario.api.client.BaseRequest;
import com.galsario.api.http.HttpRequest;

/**
 * One call to the account server. The base address, user agent, language and Basic credentials
 * come from the client; the request adds its path, method and parameters. Auth is on unless the
 * request turns it off. POST sends the form params, PUT the put params or a raw body.
 */
public class ApiRequest extends HttpRequest {
    private final BaseRequest base;
    private int requestCode;
    private String path;

    public ApiRequest(BaseRequest base) {
        this.base = base;
        setUri(base.getApiUri());
        setApiName(base.getAppName());
        setLanguage(base.getLanguage());
        setAuthRequired(true);
    }

    protected void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    protected void setBaseUri(URI uri) {
        setUri(uri);
    }

    public void setPath(String path) {
        this.path = path;
        setPathSuffix(path);
    }

    public String getPath() {
        return path;
    }

    protected void setAuthRequired(boolean required) {
        String credentials = base.getEmail() + ":" + base.getPassword();
        // The token is Base64 of "email:password" in UTF-8 without line breaks; for example, "a:b"
        // becomes "YTpi". Passing false clears it to null. A later credential change on the client
        // is not seen unless this runs again.
        setAuthToken(required ? Base64.encodeToString(credentials.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP) : null);
    }

    @Override
    public void addFormParam(String key, String value) {
        addBodyParam(key, value);
    }

    protected void addPutParam(String key, String value) {
        super.addFormParam(key, value);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "#" + requestCode;
    }
}
