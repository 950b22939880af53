/*
 * Collects the parts of one HTTP request through setters and turns them into Apache HttpClient
 * pieces on demand. buildUri joins a path suffix and the URL-encoded query params onto the base
 * URI. buildFormEntity encodes the body params, and buildEntity wraps either the raw body or the
 * form params. Method, timeout, content type and the header values (auth token, language, referer,
 * connection) are only stored and read back here.
 */
package com.galsario.api.http;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.utils.URIUtils;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicNameValuePair;

import com.galsario.log.Logger;

public class HttpRequest {

	public static final String CONTENT_TYPE_XML = "application/xml";
	public static final String CONTENT_TYPE_FORM = "application/x-www-form-urlencoded";

	/**
	 * Used only by buildUri, and only when info is enabled by both the global level and this
	 * logger's debug threshold.
	 */
	private static final Logger LOG = Logger.create("ST-Fulong", Logger.LEVEL_DEBUG);
	
	/**
	 * buildUri appends this to the base URI's path, but only when the base has no query and the
	 * suffix is non-empty.
	 */
	public void setPathSuffix(String pathSuffix) {
		this.pathSuffix = pathSuffix;
	}
	/**
	 * Stays GET unless a subclass or same-package caller uses the protected setMethod.
	 */
	private HttpMethod method = HttpMethod.GET;
	/**
	 * Private and never reassigned, so getTimeoutMillis always returns 5000.
	 */
	private int timeoutMillis = 5000;
	private URI uri;
	private String pathSuffix;
	/**
	 * All three lists only grow and keep order and duplicates: formParams feed buildEntity,
	 * queryParams feed buildUri, bodyParams feed buildFormEntity.
	 */
	private final ArrayList<NameValuePair> formParams = new ArrayList<NameValuePair>();
	private final ArrayList<NameValuePair> queryParams = new ArrayList<NameValuePair>();
	private final ArrayList<NameValuePair> bodyParams = new ArrayList<NameValuePair>();
	private String body;
	private String apiName;
    private String authToken;
    private String language;
    private String referer;
    private String connection;
    private String contentType;
	
	protected void setMethod(HttpMethod method) {
		this.method = method;
	}
	public void setApiName(String apiName) {
		this.apiName = apiName;
	}
	public void addQueryParam(String key, String value) {
		queryParams.add(new BasicNameValuePair(key, value));
	}
	public void setUri(URI uri) {
		this.uri = uri;
	}

    public void addBodyParams(List<NameValuePair> formParams) {
        this.bodyParams.addAll(formParams);
    }

    public void addFormParams(List<NameValuePair> formParams) {
        this.formParams.addAll(formParams);
    }

    public HttpMethod getMethod() {
		return method;
	}

	public void setAuthToken(String authToken) {
		this.authToken = authToken;
	}
    public void addBodyParam(String key, String value) {
        bodyParams.add(new BasicNameValuePair(key, value));
    }
    public void addFormParam(String key, String value) {
        formParams.add(new BasicNameValuePair(key, value));
    }

	protected void setBody(String body) {
		this.body = body;
	}

	public int getTimeoutMillis() {
		return timeoutMillis;
	}

	public String getAuthToken() {
		return authToken;
	}
	public String getApiName() {
		return apiName;
	}
	public URI getUri() {
		return uri;
	}

    public String getLanguage() {
        return language;
    }

    public String getReferer() {
        return referer;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getConnection() {
        return connection;
    }

    public void setConnection(String connection) {
        this.connection = connection;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    /**
     * uri must be set first. Example: base path /api with no query, suffix /login and param a=1
     * give path /api/login and query a=1. If the base already has a query or the suffix is empty,
     * the base is returned as is and the query params are not applied.
     */
    public URI buildUri() {
		String query = null;
		if (queryParams.size() != 0) {
			query = URLEncodedUtils.format(queryParams, "UTF-8");
		}
		try {
			URI completedURI;
			if(TextUtils.isEmpty(uri.getQuery()) && !TextUtils.isEmpty(pathSuffix)) {
				// Rebuilt from scheme, host, port and the joined path only; a null query, meaning
				// no params, leaves no query part.
				completedURI = URIUtils.createURI(uri.getScheme(), 
						uri.getHost(), 
						uri.getPort(), 
						uri.getPath() + pathSuffix, 
						query, 
						null);
			} else {
				if(LOG.isInfoEnabled()) {
					LOG.info("CloudAccessHttpAPI::BaseURI had already setQuery");
				}
				completedURI = uri;
			}
			return completedURI;
		} catch (URISyntaxException ex) {
			// The syntax error is rethrown unchecked, so callers have no checked exception to
			// handle.
			throw new AssertionError(ex);
		}
	}

    public HttpEntity buildFormEntity() {
        HttpEntity entity;
        // Returns null when no body params were added, so callers can tell there is nothing to
        // send; UTF-8 is always supported, hence the AssertionError.
        if (bodyParams.size() == 0) {
            entity = null;
        } else {
            try {
                entity = new UrlEncodedFormEntity(bodyParams, "UTF-8");
            } catch (UnsupportedEncodingException ex) {
                throw new AssertionError(ex);
            }
        }
        return entity;
    }
	public HttpEntity buildEntity() {
		HttpEntity entity = null;
		// formParams is final and never null, so this block always runs: a non-null body wins,
		// otherwise formParams are form-encoded even when empty.
		if(body != null || formParams != null) {
			try {
				if(body != null) {
					entity = new StringEntity(body, "UTF-8");
				} else if(formParams != null) {
					entity = new UrlEncodedFormEntity(formParams, "UTF-8");
				}
			} catch (Exception ex) {
				throw new AssertionError(ex);
			}
			// The cast holds for both branches because UrlEncodedFormEntity extends StringEntity;
			// the caller's content type replaces the default one.
			if(!TextUtils.isEmpty(contentType) && entity != null) {
				((StringEntity)entity).setContentType(contentType);
			}
		}
		return entity;
	}
	public void setContentType(String contentType) {
		this.contentType = contentType;
	}
	public String getContentType() {
		return contentType;
	}

}
