package com.galsario.api.http;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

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
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            sb.append(line.trim() + "\n");
        }
        HttpRequester.logger.verbose(sb.toString());
        return new ByteArrayInputStream(sb.toString().getBytes());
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
