/*
 * Builds an unauthenticated PUT to the activate path whose body is a small XML document with the
 * email, device UUID, token hash, platform string and alias. All setup happens in the constructor,
 * so the request is complete once constructed.
 */
package com.galsario.api.request;

import android.text.TextUtils;

import com.galsario.api.client.BaseRequest;
import com.galsario.api.http.HttpMethod;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ActivateRequest extends ApiRequest
{
    public ActivateRequest(BaseRequest base, String email, String inputTokenHash, String alias)
    {
        super(base);
        this.setRequestCode(51);
        this.setMethod(HttpMethod.PUT);
        this.setPath("activate");
        this.setAuthRequired(false);
        String device_uuid = base.getUuid();
        try
        {
            // The UUID is URL-encoded before it goes into the XML. UTF-8 is always supported by
            // the JVM, so the catch would leave the raw UUID in place only in theory.
            device_uuid = URLEncoder.encode(device_uuid, "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }

        // The email and alias are HTML-escaped so that characters like & and < do not break the XML.
        String tempBody = new StringBuffer().append("<?xml version='1.0' encoding='UTF-8' ?>").append("<activate>")
                .append("<username>" + TextUtils.htmlEncode(email) + "</username>")
                .append("<dev_uuid>" + device_uuid + "</dev_uuid>")
                .append("<tokenhash>" + inputTokenHash + "</tokenhash>")
                .append("<platform>" + "android/" +base.getPlatform() + "</platform>")
                .append("<name>" + TextUtils.htmlEncode(alias) + "</name>").append("</activate>").toString();
        setBody(tempBody);
        setContentType("application/xml");
    }
}
