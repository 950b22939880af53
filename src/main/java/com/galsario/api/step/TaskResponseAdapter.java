/*
 * Relays requester callbacks into a FulongTask. Each reply goes to task.handler, and the sequence
 * leaves pendingRequests unless the handler returns true. The listener, when set, gets the mapped
 * code and whether nothing is pending.
 */
package com.galsario.api.step;

import com.galsario.api.http.HttpResponse2;
import com.galsario.api.http.ResponseCallback;
import com.galsario.api.http.ResultCode;

class TaskResponseAdapter implements ResponseCallback {
	final FulongTask task;
	TaskResponseAdapter(FulongTask task) {
		this.task = task;
	}
	@Override
	public boolean onResult(int sequence, ResultCode result, String message, HttpResponse2 response) {
	    if(FulongTask.LOG.isVerboseEnabled()) {
			FulongTask.LOG.verbose("FulongTask::onHttpResponse requestCode:" + sequence + " result:" + result + " message:<" + message + "> response:" + response);
		}
		boolean handled = task.handler.onResponse(sequence, result, response);
		if(!handled) {
			task.pendingRequests.remove(sequence);
		}
		if(task.listener != null) {
			// resultCode is refreshed only when a listener is attached.
			task.resultCode = task.resultFromResponse(result, response);
			task.listener.onTaskDone(task, task.resultCode, task.pendingRequests.isEmpty() /*All done*/);
		}
		return handled;
	}
	
}
