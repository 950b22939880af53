/*
 * Runs one purchase request and reads its reply. start() reaches onResponse with CODE_UNKNOWN,
 * which sends a PurchaseRequest as sequence 1 built from the constructor's credentials and device
 * details. On a successful reply, status 200 is parsed as an Event whose promo code becomes
 * profile. Statuses 401, 403, 404 and 422 are parsed as Diagnostics into the task's extras. Each
 * path returns the base result, false, so the sequence counts as finished.
 */
package com.galsario.api.step;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

import com.galsario.api.client.BaseRequest;
import com.galsario.api.http.HttpResponse2;
import com.galsario.api.http.ResultCode;
import com.galsario.api.model.CodeValue;
import com.galsario.api.model.Diagnostics;
import com.galsario.api.model.Event;
import com.galsario.api.request.PurchaseRequest;

public class AccountInfoTask extends FulongTask {
	private String email = null;
	private String password = null;
	private String deviceName = null;
	private String deviceType = null;
	private String osVersion = null;
	private String appVersion = null;
	private String locale = null;
	private String timezone = null;
	private String platform = null;
	/**
	 * Null until a 200 reply parses into a non-null Event.
	 */
	private CodeValue profile;

	public AccountInfoTask(BaseRequest client,String email,String password,String deviceName,
						   String deviceType, String osVersion, String appVersion, String locale,
						   String timezone, String platform) {
		super(client);
		this.email = email;
		this.password = password;
		this.deviceName = deviceName;
		this.deviceType = deviceType;
		this.osVersion = osVersion;
		this.appVersion = appVersion;
		this.locale = locale;
		this.timezone = timezone;
		this.platform = platform;
	}

	@Override
	protected boolean onResponse(int sequence, ResultCode result, HttpResponse2 response) {
        int oldseq = sequence;
		switch (oldseq) {
			case FulongTask.CODE_UNKNOWN:
				// Start step: sends the purchase request as sequence 1, carrying every constructor
				// value.
				submitRequest(1, new PurchaseRequest(getClient(), email, password,
						deviceName, deviceType, osVersion,appVersion, locale, timezone, platform));
						break;
			case 1:
				if(result == ResultCode.RESULT_SUCC) {
					final Serializer serializer = new Persister();
					switch (response.getStatusCode()) {
						case 200:
							try {
								// A parse failure is printed and swallowed, leaving profile
								// unchanged.
								Event event = serializer.read(Event.class, response.getStream());
								if(event!=null){
									profile = event.getPromoCode();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							break;
						case 401:
						case 403:
						case 404:
						case 422:
							try {
								// The Diagnostics error strings become the task's extras, readable
								// through getExtras once the listener fires.
								setExtras(serializer.read(Diagnostics.class, response.getStream()).getErrors());
							} catch (Exception ex) {
								ex.printStackTrace();
							}

							try {
								// Holds the thread delivering this reply for 2 seconds before the
								// listener hears of it; an interrupt just ends the wait early.
								Thread.sleep(2000);
							} catch (InterruptedException iex) {

							}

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

	public CodeValue getProfile() {
		return profile;
	}
}
