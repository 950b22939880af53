/*
 * Runs a chain of numbered HTTP requests and reports each outcome to one listener. start() clears
 * the canceled flag and calls onResponse with CODE_UNKNOWN, where subclasses send their first
 * ApiRequest through submitRequest under a sequence number. Each reply comes back through
 * TaskResponseAdapter, which calls handler.onResponse and drops the sequence from pendingRequests
 * when that returns false. It then turns the ResultCode and HTTP status into a CODE_* value and
 * passes it on, marked done once nothing is pending. stop() blocks later submits, cancels the
 * requester and reports CODE_STOPPED.
 */
package com.galsario.api.step;

import java.util.HashSet;
import java.util.List;

import com.galsario.api.client.BaseRequest;
import com.galsario.api.http.ApacheHttpRequester;
import com.galsario.api.http.HttpRequester;
import com.galsario.api.http.HttpResponse2;
import com.galsario.api.http.HttpStatusCodes;
import com.galsario.api.http.ResponseCallback;
import com.galsario.api.http.ResultCode;
import com.galsario.api.request.ApiRequest;
import com.galsario.log.Logger;

public abstract class FulongTask {
	/**
	 * Also the sequence start() passes, so each subclass sends its first request under this case;
	 * it equals CODE_PENDING.
	 */
	public static final int CODE_UNKNOWN = 0;
	public static final int CODE_SUCCESS = 2;
	public static final int CODE_AUTH_FAILED = 3;
	public static final int CODE_PAYMENT_REQUIRED = 4;
	public static final int CODE_NOT_ACCEPTABLE = 5;
	public static final int CODE_PROXY_AUTH_REQUIRED = 6;
	public static final int CODE_TIMEOUT = 7;
	public static final int CODE_ERROR = 8;
	public static final int CODE_SERVER_ERROR = 9;
	public static final int CODE_LOCKED = 10;
	public static final int CODE_CERT_EXPIRED = 11;	
	public static final int CODE_CERT_UNTRUSTED = 12;	
	public static final int CODE_CERT_INVALID = 13;	
	public static final int CODE_NOT_FOUND = 14;
	/**
	 * CODE_CANCELED and CODE_STOPPED are both 1, so the number alone cannot tell them apart.
	 */
	public static final int CODE_CANCELED = 1;
	public static final int CODE_PENDING = 0;
	public static final int CODE_STOPPED = 1;
	static final Logger LOG = Logger.create("ST-Fulong", Logger.LEVEL_DEBUG);
	private boolean canceled = false;
	private BaseRequest client;
	/**
	 * One requester per task, built with the client's insecure setting; stop cancels it.
	 */
	private final HttpRequester httpClient;
	TaskListener listener;
	/**
	 * Package-private so TaskResponseAdapter can overwrite it on each reply.
	 */
	int resultCode; 
	/**
	 * Sequences sent but not yet finished; being a set, one sequence sent twice counts once.
	 */
	HashSet<Integer> pendingRequests = new HashSet<Integer>();
	private ResponseCallback responseListener = new TaskResponseAdapter(this);
	// Handles this task's replies; a RetryTask wrapping this task puts itself here.
	FulongTask handler = this;
	private List<String> extras;
	
	protected FulongTask(BaseRequest client) {
		this.client = client;
		httpClient = new ApacheHttpRequester();
		httpClient.setInsecure(client.isInsecure());
	}
	/**
	 * Example: 200 gives CODE_SUCCESS (2); 401, 403 and 404 all give CODE_AUTH_FAILED (3);
	 * anything unlisted, such as 201 or 502, gives CODE_ERROR (8). Subclasses may override this.
	 */
	protected int mapHttpStatus(int statusCode) {
		int mappedCode;
		switch (statusCode) {
			case HttpStatusCodes.OK:
				mappedCode = CODE_SUCCESS;
				break;
			case HttpStatusCodes.PAYMENT_REQUIRED:
				mappedCode = CODE_PAYMENT_REQUIRED;
				break;
			case HttpStatusCodes.NOT_ACCEPTABLE:
				mappedCode = CODE_NOT_ACCEPTABLE;
				break;
			case HttpStatusCodes.PROXY_AUTHENTICATION_REQUIRED:
				mappedCode = CODE_PROXY_AUTH_REQUIRED;
				break;
			case HttpStatusCodes.REQUEST_TIMEOUT:
				mappedCode = CODE_TIMEOUT;
				break;
			case HttpStatusCodes.UNAUTHORIZED:
			case HttpStatusCodes.FORBIDDEN:
			case HttpStatusCodes.NOT_FOUND:
				mappedCode = CODE_AUTH_FAILED;
				break;
			case HttpStatusCodes.INTERNAL_SERVER_ERROR:
				mappedCode = CODE_SERVER_ERROR;
				break;
			case HttpStatusCodes.LOCKED:
				mappedCode = CODE_LOCKED;
				break;
			default:
				mappedCode = CODE_ERROR;
				break;
		}
		return mappedCode;
	}
	/**
	 * Only RESULT_SUCC reads the response; unlisted results such as RESULT_UNKNOWN stay
	 * CODE_UNKNOWN.
	 */
	protected int resultFromResponse(ResultCode result, HttpResponse2 response) {
		int rescode = CODE_UNKNOWN;

		switch(result) {
		case RESULT_SUCC:
			rescode = mapHttpStatus(response.getStatusCode());
			break;

		case RESULT_TIMEOUT:
			rescode = CODE_TIMEOUT;
			break;
		case RESULT_CERT_UNTRUST:
			rescode = CODE_CERT_UNTRUSTED;
			break;
		case RESULT_CERT_INVALID:
			rescode = CODE_CERT_INVALID;
			break;
		case RESULT_CERT_EXPIRED:
			rescode = CODE_CERT_EXPIRED;
			break;
		default:
			break;
		}
		return rescode;
	}

	public BaseRequest getClient() {
		return client;
	}

	protected void submitRequest(int sequence, ApiRequest api) {
		if(LOG.isVerboseEnabled()) {
			LOG.verbose("FulongTask::submit requestCode:" + sequence + " api:" + api);
		}
		if(LOG.isDebugEnabled()) {
			LOG.debug("HttpRequest:" + api + ", (" + api.getPath() + "), Sequence:" + sequence + " +");
		}
		// Once canceled, nothing is sent or recorded for this sequence.
		if(canceled) {
			if(LOG.isVerboseEnabled()) {
				LOG.verbose("FulongTask::submit task canceled, skip further request");
			}
			return;
		}
		// Recorded before send, so a reply delivered at once still finds the sequence to remove.
		pendingRequests.add(sequence);
        httpClient.send(sequence, api, responseListener);
    }

	public void setListener(TaskListener listener) {
		this.listener = listener;
	}
    protected void setExtras(List<String> extras) {
		this.extras = extras;
	}
	/**
	 * Returning false tells the adapter the sequence is finished; returning true keeps it pending.
	 */
	protected boolean onResponse(int sequence, ResultCode result, HttpResponse2 response) {
        return false;
    }

	public void start() {
		if(LOG.isVerboseEnabled()) {
			LOG.verbose("FulongTask::start");
		}
		canceled = false;
		// The response is null here, so the start path must not read it.
		onResponse(CODE_UNKNOWN, ResultCode.RESULT_UNKNOWN, null);
	}

	public void stop() {
		if(LOG.isVerboseEnabled()) {
			LOG.verbose("FulongTask::stop");
		}
		canceled = true;
		if(httpClient != null) {
			httpClient.cancel();
		}
		if(listener != null) {
			// Reports done even while requests are still pending.
			listener.onTaskDone(this, CODE_STOPPED, true);
		}
	}
	public List<String> getExtras() {
		return extras;
	}
	public int getResultCode() {
		return resultCode;
	}
	@Override
	public String toString() {
		// Hashes the class, not the instance, so all tasks of one subclass print alike.
		return String.format("%s@%d", getClass().getSimpleName(), getClass().hashCode());
	}
}
