/*
 * Runs one HTTP exchange through Apache HttpClient on a pool thread, and repeats it for as long as
 * the callback asks. The constructor builds a client from the owner's insecure flag and
 * credentials. On each pass, run builds a fresh request with buildRequest and executes it. It then
 * wraps the status and body stream in HttpResponse2, or maps a failure through the owner's
 * toResultCode. It reports to the callback in both cases.
 */
package com.galsario.api.http;

import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.client.params.CookiePolicy;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;

class ApacheRequestTask implements Runnable {
    final ApacheHttpRequester owner;

    private final int sequence;
    private final HttpRequest request;
    private final ResponseCallback callback;
    private final DefaultHttpClient client;

    public ApacheRequestTask(ApacheHttpRequester owner, int sequence, HttpRequest request, ResponseCallback callback) {
        this.owner = owner;
        this.sequence = sequence;
        this.request = request;
        this.callback = callback;
        // Every task gets a new client, and so a new connection manager, so no connections are
        // shared between sends. The insecure flag and credentials are read here, so changing them
        // later affects only later sends.
        this.client = new InsecureHttpClient(owner, owner.isInsecure());
        if (owner.isUseCredentials()) {
            // AuthScope.ANY offers these credentials to any host, port and realm that sends a
            // challenge.
            client.getCredentialsProvider().setCredentials(AuthScope.ANY,
                    new UsernamePasswordCredentials(owner.getUsername(), owner.getPassword()));
        }
    }

    private HttpUriRequest buildRequest() {
        HttpUriRequest req;
        HttpMethod method = request.getMethod();
        // GET and DELETE carry no body, POST sends buildFormEntity and PUT sends buildEntity. Any
        // other method throws here; run catches that and reports RESULT_UNKNOWN, because the
        // exception is not an IOException.
        switch (method) {
            case GET:
                req = new HttpGet(request.buildUri());
                break;
            case DELETE:
                req = new HttpDelete(request.buildUri());
                break;
            case POST: {
                HttpPost post = new HttpPost(request.buildUri());
                post.setEntity(request.buildFormEntity());
                req = post;
            }
            break;
            case PUT: {
                HttpPut put = new HttpPut(request.buildUri());
                put.setEntity(request.buildEntity());
                req = put;
            }
            break;
            default:
                throw new IllegalArgumentException("Invalid HTTP method: " + method);
        }

        req.setHeader("Accept", "*/*");
        req.setHeader("User-Agent", request.getApiName());
        req.setHeader("Accept-Language", request.getLanguage());

        if (request.getAuthToken() != null) {
            // The token goes after "Basic " unchanged, so it must already be in the encoded form
            // the server expects.
            req.setHeader("Authorization", "Basic " + request.getAuthToken());
        }

        if (request.getReferer() != null) {
            req.setHeader("Referer", request.getReferer());
        }

        if (request.getConnection() != null) {
            req.setHeader(HTTP.CONN_DIRECTIVE, request.getConnection());
        }

        // Both the read limit and the connect limit are 15000 ms. They are set on this request's
        // own params, which each attempt builds anew.
        req.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 15000);
        req.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 15000);
        req.getParams().setParameter(CoreConnectionPNames.TCP_NODELAY, Boolean.TRUE);
        req.getParams().setParameter(ClientPNames.COOKIE_POLICY, CookiePolicy.BROWSER_COMPATIBILITY);

        if (HttpRequester.logRequests) {
            StringBuilder sb = new StringBuilder();
            sb.append(req.getClass().getSimpleName());
            sb.append("@").append(Integer.toHexString(req.hashCode()));
            sb.append(": ").append(req.getMethod()).append(" ").append(req.getURI().toString());
            ApacheHttpRequester.logger.verbose(sb.toString());
        }
        return req;
    }

    @Override
    public void run() {
        // Starts false, so with no callback the loop runs exactly once.
        boolean retry = false;
        // the callback decides whether the request is sent again after a delay
        do {
            HttpResponse2 response = null;
            ResultCode resultCode = ResultCode.RESULT_UNKNOWN;
            String message = null;
            try {
                HttpUriRequest req = buildRequest();
                HttpResponse httpResponse = client.execute(req);
                if (httpResponse != null) {
                    final int statusCode = httpResponse.getStatusLine().getStatusCode();
                    // The body stream is passed on while still open and nothing here closes it, so
                    // the callback owns reading and closing it.
                    InputStream stream = httpResponse.getEntity() != null ? httpResponse.getEntity().getContent() : null;

                    // Any reply counts as RESULT_SUCC, whatever its status; for example, a 404
                    // gives RESULT_SUCC with statusCode 404.
                    resultCode = ResultCode.RESULT_SUCC;
                    message = httpResponse.getStatusLine().getReasonPhrase();
                    response = new HttpResponse2(statusCode, stream);
                }
            } catch (Throwable e) {
                e.printStackTrace();
                resultCode = owner.toResultCode(e);
                message = e.toString();
            } finally {
                if (ApacheHttpRequester.logger.isDebugEnabled()) {
                    ApacheHttpRequester.logger.debug("HttpRequest:" + request + ", Sequence:" + sequence + " - "
                            + ((response != null) ? (response.getStatusCode()) : null)
                            + " (" + resultCode + ")");
                }

                // Because this runs in finally, the callback hears about every pass, success or
                // failure. An exception thrown by the callback leaves run and is caught by
                // RunnableGuard.
                if (callback != null) {
                    retry = callback.onResult(sequence, resultCode, message, response);
                }
            }

            if (retry) {
                try {
                    // The request's timeout is reused as the pause between attempts. An interrupt,
                    // as from cancel(true), ends the task with no further attempt.
                    Thread.sleep(request.getTimeoutMillis());
                } catch (InterruptedException e) {
                    return;
                }
            }
        } while (retry);
    }
}
