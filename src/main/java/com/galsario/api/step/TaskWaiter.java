/*
 * Turns a FulongTask into a blocking call. The constructor makes this waiter the task's listener.
 * await starts the task once, waits on this monitor until a report says done or cancel runs, and
 * returns the last reported code.
 */
package com.galsario.api.step;

public class TaskWaiter implements TaskListener {
	private final FulongTask task;
	private int resultCode;
	private boolean done;

	public FulongTask getTask() {
		return task;
	}

	private boolean started = false;

	private boolean canceled = false;

	public TaskWaiter(FulongTask task) {
		this.task = task;
		this.done = false;
		task.setListener(this);
	}

	@Override
	public synchronized void onTaskDone(FulongTask source, int result, boolean done) {
		resultCode = result;
		this.done = done;
		notifyAll();
	}

	public int await() {
		synchronized (this) {
			if(canceled) {
				task.stop();
				return FulongTask.CODE_UNKNOWN;
			}
			if(!started) {
				started = true;
				// This runs while holding the monitor, so a reply on another thread waits in
				// onTaskDone until wait() releases it and is not missed.
				task.start();
			}
			while(!done && !canceled) {
				try {
					wait();
				} catch (InterruptedException ex) {
					//nop
				}
			}
		}
		return resultCode;
	}
	public synchronized void start() {
		started = true;
		task.start();
	}
	public synchronized void cancel() {
		canceled = true;
		task.stop();
		notifyAll();
	}
}
