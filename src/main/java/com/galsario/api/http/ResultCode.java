/*
 * The outcome of one attempt; RESULT_SUCC means a reply arrived, whatever its status.
 */
package com.galsario.api.http;

public enum ResultCode {
    RESULT_UNKNOWN,
    RESULT_SUCC,
    RESULT_FAILED,
    RESULT_TIMEOUT,
    RESULT_CERT_UNTRUST,
    RESULT_CERT_INVALID,
    RESULT_CERT_EXPIRED
}
