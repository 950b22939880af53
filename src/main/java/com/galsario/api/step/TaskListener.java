package com.galsario.api.step;

/**
 * Called after each response and on stop; done is true once no request is pending.
 */
public interface TaskListener {
	void onTaskDone(FulongTask task, int result, boolean done /*All request done*/);
}
