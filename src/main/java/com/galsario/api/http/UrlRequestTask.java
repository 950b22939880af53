/*
 * Runs one HTTP exchange over HttpURLConnection on a pool thread, and repeats it for as long as
 * the callback asks. openConnection sets the method, headers, timeouts and TLS, and for POST and
 * PUT it already writes the body. run then reads the status and body and wraps them in
 * HttpResponse2, or maps a failure through the owner's toResultCode. It reports to the callback on
 * every pass.
 */
package com.galsario.api.http;

import android.net.SSLCertificateSocketFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.HttpEntity;

class UrlRequestTask implements Runnable {
    final UrlConnectionHttpRequester owner;

    private final int sequence;
    private final HttpRequest request;
    private final ResponseCallback callback;

    public UrlRequestTask(UrlConnectionHttpRequester owner, int sequence, HttpRequest request, ResponseCallback callback) {
        this.owner = owner;
        this.sequence = sequence;
        this.request = request;
        this.callback = callback;
    }

    private HttpURLConnection openConnection() throws IOException {
        URL url;
        try {
            url = request.buildUri().toURL();
        } catch (MalformedURLException e) {
            // The AssertionError keeps the MalformedURLException as its cause. That cause is an
            // IOException, so toResultCode still reports RESULT_FAILED.
            throw new AssertionError(e);
        }
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        HttpMethod method = request.getMethod();
        // The enum constant's name is sent as the verb, so the constant names must match HTTP
        // methods.
        conn.setRequestMethod(method.toString());

        conn.setRequestProperty("Accept", "*/*");
        conn.setRequestProperty("User-Agent", request.getApiName());
        conn.setRequestProperty("Accept-Language", request.getLanguage());

        if (request.getAuthToken() != null) {
            conn.setRequestProperty("Authorization", "Basic " + request.getAuthToken());
        }

        conn.setConnectTimeout(15000); // 15 seconds.
        conn.setReadTimeout(15000); // 15 seconds.

        // Plain http URLs skip this, because only an HttpsURLConnection takes a socket factory.
        if (owner.isInsecure() && conn instanceof HttpsURLConnection) {
            // The flag sets a 15 s handshake; certificates and host names are still checked.
            ((HttpsURLConnection) conn).setSSLSocketFactory((javax.net.ssl.SSLSocketFactory) SSLCertificateSocketFactory.getDefault(15000, null));
            ((HttpsURLConnection) conn).setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        }

        if (owner.isUseCredentials()) {
        }

        switch (method) {
            case GET:
            case DELETE:
                break;
            case POST: {
                HttpEntity entity = request.buildFormEntity();
                conn.setDoOutput(true);
                // The entity must report a known length that fits in an int. A negative length
                // makes this call throw IllegalArgumentException, which run reports as
                // RESULT_UNKNOWN.
                conn.setFixedLengthStreamingMode((int) entity.getContentLength());
                // Getting the output stream connects, so the body is sent before openConnection
                // returns.
                OutputStream out = conn.getOutputStream();
                entity.writeTo(out);
            }
            break;
            case PUT: {
                HttpEntity entity = request.buildEntity();
                // This header must be set before getOutputStream, because headers cannot be
                // changed once the connection is made.
                conn.setRequestProperty("Content-Type", request.getContentType());
                conn.setDoOutput(true);
                conn.setFixedLengthStreamingMode((int) entity.getContentLength());
                OutputStream out = conn.getOutputStream();
                entity.writeTo(out);
            }
            break;
            default:
                throw new IllegalArgumentException("Invalid http method:" + method);
        }

        if (HttpRequester.logRequests) {
            StringBuilder sb = new StringBuilder();
            sb.append(conn.getClass().getSimpleName());
            sb.append("@").append(Integer.toHexString(conn.hashCode()));
            sb.append(": ").append(conn.getRequestMethod()).append(" ").append(conn.getURL().toString());
            UrlConnectionHttpRequester.logger.verbose(sb.toString());
        }

        return conn;
    }

    @Override
    public void run() {
        boolean retry = false;
        // the callback decides whether the request is sent again after a delay
        do {
            HttpResponse2 response = null;
            ResultCode resultCode = ResultCode.RESULT_UNKNOWN;
            String message = null;
            try {
                HttpURLConnection conn = openConnection();
                if (conn != null) {
                    // For GET and DELETE, this call sends the request and waits for the reply. A
                    // read timeout surfaces as a SocketTimeoutException, which is mapped to
                    // RESULT_TIMEOUT.
                    final int statusCode = conn.getResponseCode();

                    InputStream stream;
                    try {
                        // For a status of 400 or more, getInputStream throws, and the error
                        // stream, which may be null, supplies the body instead.
                        stream = conn.getInputStream();
                    } catch (IOException e) {
                        e.printStackTrace();
                        stream = conn.getErrorStream();
                    }

                    // Any status counts as RESULT_SUCC; for example, a 500 gives RESULT_SUCC with
                    // statusCode 500 and the error body.
                    resultCode = ResultCode.RESULT_SUCC;
                    message = conn.getResponseMessage();
                    // The stream is passed on while still open; the callback owns reading and
                    // closing it.
                    response = new HttpResponse2(statusCode, stream);
                }
            } catch (Throwable e) {
                e.printStackTrace();
                resultCode = owner.toResultCode(e);
                message = e.toString();
            } finally {
                if (UrlConnectionHttpRequester.logger.isDebugEnabled()) {
                    UrlConnectionHttpRequester.logger.debug("HttpRequest:" + request + ", Sequence:" + sequence + " - "
                            + ((response != null) ? (response.getStatusCode()) : null)
                            + " (" + resultCode + ")");
                }

                // Runs in finally, so the callback is told once per pass on success or failure. An
                // exception it throws leaves run and reaches RunnableGuard.
                if (callback != null) {
                    retry = callback.onResult(sequence, resultCode, message, response);
                }
            }

            if (retry) {
                try {
                    // The request's timeout doubles as the pause between attempts. An interrupt,
                    // as from cancel(true), ends the loop with no further attempt.
                    Thread.sleep(request.getTimeoutMillis());
                } catch (InterruptedException e) {
                    break;
                }
            }
        } while (retry);
    }
}
