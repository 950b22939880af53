/*
 * Receives playback callbacks from the service and turns them into messages on the fragment's
 * uiHandler, so view updates run in AudioHandler on the handler's thread. Start and stop are
 * ignored.
 */
package com.galsario.airplay;

import android.graphics.Bitmap;

class AudioPlayerListener implements AudioListener {
	final MainAudioFragment fragment;

	AudioPlayerListener(MainAudioFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAudioStart() {
	}

	@Override
	public void onMetadataChanged(int type, String metadata) {

		// forward the metadata to the UI handler: artist, track name, album
		switch (type) {
		// Types 1, 2 and 3 map to MSG_ARTIST, MSG_NAME and MSG_ALBUM, whose values are 2, 3 and 4,
		// so the type is never passed through as the code; any other type is dropped.
		case 1:
			fragment.uiHandler.obtainMessage(MainAudioFragment.MSG_ARTIST, metadata).sendToTarget();
			break;
		case 2:
			fragment.uiHandler.obtainMessage(MainAudioFragment.MSG_NAME, metadata).sendToTarget();
			break;
		case 3:
			fragment.uiHandler.obtainMessage(MainAudioFragment.MSG_ALBUM, metadata).sendToTarget();
			break;
		}

	}

	@Override
	public void onCoverArtChanged(Bitmap coverArt) {
		// A null cover still yields a MSG_COVER message.
		fragment.uiHandler.obtainMessage(MainAudioFragment.MSG_COVER, coverArt).sendToTarget();
	}

	@Override
	public void onAudioStop() {
	}
}
