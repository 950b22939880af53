/*
 * Sends each request on HttpRequester's shared thread pool by wrapping it in a UrlRequestTask that
 * uses HttpURLConnection.
 */
package com.galsario.api.http;

import com.galsario.log.Logger;

public class UrlConnectionHttpRequester extends HttpRequester {
    static final Logger logger = Logger.create("ST-Fulong", Logger.LEVEL_DEBUG);

    @Override
    public void send(int sequence, HttpRequest request, ResponseCallback callback) {
        submitTask(new UrlRequestTask(this, sequence, request, callback));
    }
}
