/*
 * Sends one ActivateRequest built from email, password and device id, and maps its status to codes
 * specific to this task. On a successful reply with status 401 or 422, the Diagnostics errors
 * become the task's extras and the thread pauses 2 seconds before the listener is told.
 */
package com.galsario.api.step;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

import android.os.SystemClock;

import com.galsario.api.client.BaseRequest;
import com.galsario.api.http.HttpResponse2;
import com.galsario.api.http.HttpStatusCodes;
import com.galsario.api.http.ResultCode;
import com.galsario.api.model.Diagnostics;
import com.galsario.api.request.ActivateRequest;

public class LoginWithCredentialsTask extends FulongTask {
	/**
	 * Equal to FulongTask.CODE_NOT_FOUND (14); 15 and 16 go past the base codes.
	 */
	public static final int CODE_USER_NOT_FOUND = 14;
	public static final int CODE_FORBIDDEN_DEVICE = 15;
	public static final int CODE_CONFLICT_DEVICE = 16;
	private String email;
	private String password;
	private String deviceId;

	public LoginWithCredentialsTask(BaseRequest client, String email, String password, String deviceId) {
		super(client);
		this.email = email;
		this.password = password;
		this.deviceId = deviceId;
	}

    @Override
    protected int mapHttpStatus(int statusCode) {
        // Starts from the base mapping and replaces three statuses. 404 gives 14, 403 gives 15,
        // and 202, which the base maps to CODE_ERROR, gives 16. 401 stays CODE_AUTH_FAILED (3).
        int mappedCode = super.mapHttpStatus(statusCode);

		switch (statusCode) {
			case HttpStatusCodes.NOT_FOUND:
				mappedCode = CODE_USER_NOT_FOUND;
				break;
			case HttpStatusCodes.FORBIDDEN:
				mappedCode = CODE_FORBIDDEN_DEVICE;
				break;
			case HttpStatusCodes.ACCEPTED:
				mappedCode = CODE_CONFLICT_DEVICE;
				break;
			default:
				break;
		}

		return mappedCode;
	}

	@Override
	protected boolean onResponse(int sequence, ResultCode result, HttpResponse2 response) {
        int oldseq = sequence;
        switch (oldseq) {
            case CODE_UNKNOWN:
                submitRequest(1/*sequence*/, new ActivateRequest(getClient(), email, password, deviceId));
                break;
			case 1:
				if(result == ResultCode.RESULT_SUCC) {
					final Serializer serializer = new Persister();

					switch (response.getStatusCode()) {
						case 401:
						case 422:
							try {
								setExtras(serializer.read(Diagnostics.class, response.getStream(), false).getErrors());

							} catch (Exception ex) {
								ex.printStackTrace();
							}
							// SystemClock.sleep ignores interrupts, so this always waits the full
							// 2 seconds.
							SystemClock.sleep(2000);
							break;
						default:
							break;
					}
				}
			default:
				break;
		}

		return super.onResponse(oldseq, result, response);
	}
}
