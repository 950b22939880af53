/*
 * Holds an HTTP status code and the body stream handed to a ResponseCallback. When the global
 * logResponseBody flag is set, the constructor reads the whole body into memory and logs it. It
 * then swaps in a byte-array stream holding the same bytes, so readers still get the full body.
 */
package com.galsario.api.http;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class HttpResponse2 {

    private int statusCode;
    private InputStream stream;

    public HttpResponse2(int statusCode, InputStream stream) {
        this.statusCode = statusCode;
        this.stream = stream;
        if (HttpRequester.logResponseBody) {
            if (this.stream != null) {
                try {
                    this.stream = bufferStream(this.stream);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private InputStream bufferStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = inputStream.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        // The bytes are decoded as UTF-8 only for the log; the returned stream carries the raw
        // bytes.
        HttpRequester.logger.verbose(out.toString("UTF-8"));
        return new ByteArrayInputStream(out.toByteArray());
    }

    public int getStatusCode() {
        return statusCode;
    }

    public InputStream getStream() {
        return stream;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("<").append(Integer.toHexString(hashCode()));
        sb.append(" mStatusCode:" + statusCode);
        sb.append(" mStream:" + stream);
        sb.append(">");
        return sb.toString();
    }
}
