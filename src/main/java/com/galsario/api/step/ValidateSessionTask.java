/*
 * Sends one DeleteServiceRequest for the stored token as sequence 1. A 200 and every other status
 * take no action here, so the outcome reaches the listener only as the code the adapter maps from
 * the reply.
 */
package com.galsario.api.step;

import com.galsario.api.client.BaseRequest;
import com.galsario.api.http.HttpResponse2;
import com.galsario.api.http.HttpStatusCodes;
import com.galsario.api.http.ResultCode;
import com.galsario.api.request.DeleteServiceRequest;

public class ValidateSessionTask extends FulongTask {
	private String token;
	public ValidateSessionTask(BaseRequest client, String token) {
		super(client);
		this.token = token;
	}

	@Override
	protected boolean onResponse(int sequence, ResultCode result, HttpResponse2 response) {
		switch (sequence) {
		case FulongTask.CODE_UNKNOWN:
			submitRequest(1, new DeleteServiceRequest(getClient(), token));
			break;
		case 1:
			if(result == ResultCode.RESULT_SUCC) {
				switch (response.getStatusCode()) {
				case HttpStatusCodes.OK:
					break;
				default:
                    break;
				}
			}
		default:
			break;
		}
		return super.onResponse(sequence, result, response);
	}
	
}
