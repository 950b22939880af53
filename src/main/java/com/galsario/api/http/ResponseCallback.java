/*
 * Receives each attempt's outcome; returning true makes the task wait and send again.
 */
package com.galsario.api.http;

public interface ResponseCallback {
    public boolean onResult(int sequence, ResultCode resultCode, String message, HttpResponse2 response);
}
