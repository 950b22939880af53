/*
 * Builds an authenticated GET aimed at its own status host rather than the default base URI, with
 * a path keyed by language and locale.
 */
package com.galsario.api.request;

import com.galsario.api.client.BaseRequest;
import com.galsario.api.http.HttpMethod;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Locale;

public class BeStatusRequest extends ApiRequest
{
    public BeStatusRequest(BaseRequest base)
    {
        super(base);
        setRequestCode(100);
        String lang = base.getLanguage().toLowerCase();
        // Locale.toString uses underscores, so en_US becomes en-US. A language of EN is lowercased
        // to en, which gives the path be-status/en/en-US/be-status.xml.
        String country = Locale.getDefault().toString().replace('_', '-');
        try
        {
            setBaseUri(new URI(BE_STATUS_URL));
        }
        catch (URISyntaxException e)
        {
            e.printStackTrace();
        }
        setPath(String.format("be-status/%s/%s/be-status.xml", lang, country));
        setMethod(HttpMethod.GET);
        setAuthRequired(true);
    }

    private static final String BE_STATUS_URL = "https://be-status.example/";
}
