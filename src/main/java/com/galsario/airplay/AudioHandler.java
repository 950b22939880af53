/*
 * Applies track metadata to the audio fragment's views on the thread whose looper this handler
 * uses. Each message's what picks the view, and obj carries the value: a Bitmap for the cover and
 * a String for the text fields. Cover messages also pass the same bitmap to the fragment, which
 * paints a blurred copy as its background.
 */
package com.galsario.airplay;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsario.m360.free.R;

class AudioHandler extends Handler {
	
	final MainAudioFragment fragment;
	
    /**
     * The implicit super() binds this handler to the looper of the constructing thread, which is
     * the thread creating the fragment, because the fragment builds it in a field initializer.
     */
    AudioHandler(MainAudioFragment fragment) {
    	this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
		// Codes other than MSG_COVER to MSG_ALBUM are ignored. Assumes the fragment's view exists
		// when a message arrives.
		switch (msg.what) {
		case MainAudioFragment.MSG_COVER: // cover art
			ImageView imageView = (ImageView)fragment.getView().findViewById(R.id.main_audio_cover);
			imageView.setImageBitmap((Bitmap)msg.obj);
			// setBlurredCover skips a null bitmap and draws into its own copy, so the bitmap shown
			// above is not altered.
			fragment.setBlurredCover((Bitmap)msg.obj);
			break;
		case MainAudioFragment.MSG_ARTIST: // artist
			TextView artist = (TextView)fragment.getView().findViewById(R.id.main_audio_artist);
			artist.setText((String)msg.obj);
			break;
		case MainAudioFragment.MSG_NAME: // track name
			TextView name = (TextView)fragment.getView().findViewById(R.id.main_audio_name);
			name.setText((String)msg.obj);
			break;
		case MainAudioFragment.MSG_ALBUM: // album
			TextView album = (TextView)fragment.getView().findViewById(R.id.main_audio_album);
			album.setText((String)msg.obj);
			break;
		}

    }

}
