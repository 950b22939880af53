/*
 * Sends a single RegisterSourceRequest carrying the session token as sequence 1. The reply isn't
 * inspected; the base onResponse returns false, so the first reply finishes the task and its
 * status reaches the listener only as a mapped code.
 */
package com.galsario.api.step;

import com.galsario.api.client.BaseRequest;
import com.galsario.api.http.HttpResponse2;
import com.galsario.api.http.ResultCode;
import com.galsario.api.request.RegisterSourceRequest;

public class LogoutTask extends FulongTask {
	private static final int STEP_REQUEST = 1;
    private String sessionToken;

	public LogoutTask(BaseRequest client, String token) {
		super(client);
		sessionToken = token;
	}

	@Override
	protected boolean onResponse(int sequence, ResultCode result, HttpResponse2 response) {
		switch (sequence) {
            case CODE_UNKNOWN:
                submitRequest(STEP_REQUEST, new RegisterSourceRequest(getClient(), sessionToken));
                break;

		default:
			break;
		}
		return super.onResponse(sequence, result, response);
	}
}
