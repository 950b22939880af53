/*
 * Sends one FulongRequest built from the constructor's token, kept as deviceId, as sequence 1. The
 * reply isn't parsed; the base onResponse returns false, so that reply ends the task.
 */
package com.galsario.api.step;

import com.galsario.api.client.BaseRequest;
import com.galsario.api.http.HttpResponse2;
import com.galsario.api.http.ResultCode;
import com.galsario.api.request.FulongRequest;

public class RegisterDeviceTask extends FulongTask {

	private String deviceId;

	public RegisterDeviceTask(BaseRequest client, String token) {
		super(client);
		deviceId = token;
	}

	@Override
	protected boolean onResponse(int sequence, ResultCode result, HttpResponse2 response) {
		switch (sequence) {
		case FulongTask.CODE_UNKNOWN:
			submitRequest(1 /*sequence*/, new FulongRequest(getClient(), deviceId));
			break;
		default:
			break;
		}
		return super.onResponse(sequence, result, response);
	}
}
