/*
 * Lists the four HTTP verbs a request can use; HttpRequest starts at GET.
 */
package com.galsario.api.http;

public enum HttpMethod {
	GET, POST, PUT, DELETE
}
