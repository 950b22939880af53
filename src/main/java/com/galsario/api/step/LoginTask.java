/*
 * Sends a GetServiceRequest for a session token as sequence 1 and keeps account details from the
 * reply. A successful 200 reply is parsed as a Subscription. Its label replaces the token, and its
 * settings and schedule supply the account id, email and profile. Other statuses leave the fields
 * as they were.
 */
package com.galsario.api.step;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

import com.galsario.api.client.BaseRequest;
import com.galsario.api.http.HttpResponse2;
import com.galsario.api.http.HttpStatusCodes;
import com.galsario.api.http.ResultCode;
import com.galsario.api.model.DeviceInfo2;
import com.galsario.api.model.Subscription;
import com.galsario.api.request.GetServiceRequest;

public class LoginTask extends FulongTask {
	private String sessionToken;
	private String accountId;
	private String accountEmail;
	private DeviceInfo2 profile;
	public LoginTask(BaseRequest client, String token) {
		super(client);
		sessionToken = token;
	}

	@Override
	protected boolean onResponse(int sequence, ResultCode result, HttpResponse2 response) {
		switch (sequence) {
		case FulongTask.CODE_UNKNOWN:
			submitRequest(1, new GetServiceRequest(getClient(), sessionToken));
			break;
		case 1:
			if(result == ResultCode.RESULT_SUCC) {
				switch (response.getStatusCode()) {
				case HttpStatusCodes.OK:
					Serializer serializer = new Persister();
					try {
						// Passing false turns off Simple XML's strict mode, so elements the model
						// doesn't declare are tolerated.
						Subscription service = serializer.read(Subscription.class, response.getStream(), false);
						// The token is replaced before settings are read; an exception after this
						// keeps the new token but the older account values.
						sessionToken = service.getLabel();
						accountId = service.getSettings().getAccountId();
						accountEmail = service.getSettings().getAccountEmail();
						profile = service.getSchedule();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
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
	public String getSessionToken() {
		return sessionToken;
	}
	public String getAccountId() {
		return accountId;
	}
	public DeviceInfo2 getProfile() {
		return profile;
	}
	public String getAccountEmail() {
		return accountEmail;
	}
}
