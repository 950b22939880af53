package com.galsario.api.step;

import android.os.SystemClock;

import com.galsario.api.client.BaseRequest;
import com.galsario.api.http.HttpResponse2;
import com.galsario.api.http.HttpStatusCodes;
import com.galsario.api.http.ResultCode;
import com.galsario.api.model.Diagnostics;
import com.galsario.api.request.ResetPasswordRequest;

import org.simpleframework.xml.core.Persister;

/**
 * Sends the email with a reset password request. It adds a pause only on 404 and 422 replies.
 */
public class RetryDelayTask extends FulongTask {

	private String email;

	public RetryDelayTask(BaseRequest req, String email) {
        super(req);
        this.email = email;
	}

	@Override
	protected boolean onResponse(int state, ResultCode resultCode, HttpResponse2 resp) {
		switch (state) {
		case 0:
			submitRequest(1, new ResetPasswordRequest(getClient(), email));
			break;
		case 1:
			if (resultCode == ResultCode.RESULT_SUCC) {
				// Only 404 and 422 keep the server's errors and pause 2 s before the base handler
				// runs. SystemClock.sleep does not stop on interrupt.
				switch (resp.getStatusCode()) {
				case HttpStatusCodes.NOT_FOUND:
				case HttpStatusCodes.UNPROCESSABLE_ENTITY:
					try {
						setExtras(new Persister().read(Diagnostics.class, resp.getStream()).getErrors());
					} catch (Exception e) {
						e.printStackTrace();
					}
					SystemClock.sleep(2000L);
					break;
				}
			}

		}

		return super.onResponse(state, resultCode, resp);
	}

}
