/*
 * Shows the track now playing. onCreate binds to AirPlayService, and AudioServiceConnection stores
 * the service and registers playerListener. The listener posts metadata and cover art through
 * uiHandler to AudioHandler, which fills the views and calls setBlurredCover to paint a shrunken,
 * tinted, blurred copy of the cover as the fragment background. onDestroy removes the listener,
 * drops the service and unbinds.
 */
package com.galsario.airplay;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.Service;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galsario.log.Logger;
import com.galsario.m360.free.R;

public class MainAudioFragment extends Fragment {

	/**
	 * The codes that AudioPlayerListener sends and AudioHandler switches on.
	 */
	static final int MSG_COVER = 1;
	static final int MSG_ARTIST = 2;
	static final int MSG_NAME = 3;
	static final int MSG_ALBUM = 4;

	private static final Logger log = Logger.create("AirPlay", Logger.LEVEL_DEBUG);

	/**
	 * Set and cleared by AudioServiceConnection; it is null until the bind completes and after a
	 * disconnect.
	 */
	AirPlayService service;
	/**
	 * Built when the fragment is constructed, so messages run on that thread's looper.
	 */
	Handler uiHandler = new AudioHandler(this);
	private ServiceConnection serviceConnection = new AudioServiceConnection(this);
    AudioListener playerListener = new AudioPlayerListener(this);
	
	@SuppressLint("NewApi")
	final void setBlurredCover(Bitmap bitmap) {

		// only in android 3.0 support, use RenderScript to do Gaussian Blur
		if ( (bitmap != null) && (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) ) {
			try {
				// resize the original color and brightness to render the blur well
				Bitmap resize = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth()/4, bitmap.getHeight()/4, false);
				// A mutable copy is needed because a Canvas can only draw into a mutable bitmap.
				Bitmap bitmapOut = resize.copy(resize.getConfig(), true);
    
				Paint paint = new Paint();
		        // Each output channel is a weighted mix of R, G and B plus 80, and alpha is scaled
		        // by 0.8; an opaque black pixel (0,0,0,255) becomes (80,80,80,204), so covers come
		        // out lighter and partly transparent.
		        paint.setColorFilter(new ColorMatrixColorFilter( new float[]{ 
		            0.58516F, 0.36564F, 0.04920F, 0, 80,
		            0.18516F, 0.76564F, 0.04920F, 0, 80,
		            0.18516F, 0.36564F, 0.44920F, 0, 80,
		            0, 0, 0, 0.8f, 0
		        } ));
    
		        // The tinted pixels overwrite the copy; the resized source is left as it was.
		        new Canvas(bitmapOut).drawBitmap(resize, 0, 0, paint);

			    RenderScript rs = RenderScript.create(getActivity());
			    Allocation overlayAlloc = Allocation.createFromBitmap(rs, bitmapOut);
			    Allocation outAlloc = Allocation.createTyped(rs, overlayAlloc.getType());
			    // U8_4 means four 8-bit channels per pixel; 25 is the largest radius this blur
			    // accepts.
			    ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
			    blur.setRadius(25f);
			    blur.setInput(overlayAlloc);
			    blur.forEach(outAlloc);
			    // The blurred result overwrites bitmapOut, and the destroy calls then release the
			    // RenderScript objects.
			    outAlloc.copyTo(bitmapOut);
			    blur.destroy();
			    outAlloc.destroy();
			    overlayAlloc.destroy();
			    rs.destroy();

			    if (bitmapOut != null) {
					Drawable drawable = new BitmapDrawable(getResources(), bitmapOut);
					// getView() must be non-null here; if it is null, the resulting
					// NullPointerException is caught and logged like any other failure.
					getView().setBackground(drawable);
			    }
			} catch(Exception ex) {
				// On any failure the previous background stays in place.
				log.warn("Failed to load RenderScript ex:" + ex.toString());
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent intent = new Intent(getActivity(), AirPlayService.class);
		// BIND_AUTO_CREATE creates the service if needed; the connect callback arrives later, so
		// service stays null until then.
		getActivity().bindService(intent, serviceConnection, Service.BIND_AUTO_CREATE);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework attaches the returned view itself.
		return inflater.inflate(R.layout.fragment_main_audio, container, false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// The listener is removed only after a connection; it is the same instance
		// AudioServiceConnection added. The binding from onCreate is released in any case.
		if (service != null) {
			// Removing the listener first stops the service from posting metadata for a fragment
			// that is being destroyed.
			service.removeAudioListener(playerListener);
			service = null;
		}
		getActivity().unbindService(serviceConnection);
		
	}
}
