// Stands in for the ad SDK's overlay UI task; it draws nothing.
package com.calrefen.android.plugin.player;

final class MessageTask implements Runnable {
	MessageTask(String message) {
	}

	@Override
	public void run() {
	}
}
