/*
 * Sends the caller's ApiRequest unchanged as sequence 1 and leaves the reply uninspected, so its
 * outcome is known only through the listener's mapped result code.
 */
package com.galsario.api.step;

import com.galsario.api.client.BaseRequest;
import com.galsario.api.http.HttpResponse2;
import com.galsario.api.http.ResultCode;
import com.galsario.api.request.ApiRequest;

public class RawRequestTask extends FulongTask {
	private ApiRequest request;

	public RawRequestTask(BaseRequest client, ApiRequest req) {
		super(client);
		request = req;
	}

	@Override
	protected boolean onResponse(int sequence, ResultCode result, HttpResponse2 response) {
		switch (sequence) {
		case FulongTask.CODE_UNKNOWN:
			submitRequest(1, request);
			break;
		default:
			break;
		}
		return super.onResponse(sequence, result, response);
	}
	

}
