/*
 * Static bridge between Java and the native mirroring libraries. The static block loads the
 * libraries when the class is first used, and each public method passes its arguments straight to
 * one native function. Native code reports events back through the sendMessage overloads, which
 * post an Android Message with a code, two ints and an optional text or byte buffer to the one
 * static handler set by setHandler. Events are handled on whichever thread owns that handler's
 * looper. Until setHandler is given a non-null handler, those events are dropped without notice.
 */
package com.galsario.airplay;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Surface;

import b.a.g;

import com.galsario.log.Logger;

import java.nio.ByteBuffer;

@g
public class AirPlay
{
	private static final Logger	logger	= Logger.create("AirPlay", Logger.LEVEL_DEBUG);
	/**
	 * Shared by all three sendMessage overloads and read without a lock, from whatever thread
	 * native code calls in on.
	 */
	private static Handler		handler;

	static
	{
		// The two groups have separate catches, so a failure in the first group does not stop the
		// second from being tried. Within a group, the first failure skips the libraries after it.
		// A failed load is only logged, and calling a native method whose library is not loaded
		// then throws UnsatisfiedLinkError.
		try
		{
			System.loadLibrary("opencrypto");
			System.loadLibrary("openssl");
		} catch (final UnsatisfiedLinkError e)
		{
			logger.error("AirPlay load library failed.", e);
		}
		try
		{
			System.loadLibrary("stffmpeg");
			System.loadLibrary("stshairplay");
			System.loadLibrary("stairplay");
		} catch (final UnsatisfiedLinkError e)
		{
			logger.error("AirPlay load library failed.", e);
		}
	}

	private static native int[] nativeGetResolution();

	private static native void nativeServiceStart(byte[] deviceId);

	private static native void nativeServiceStop();

	private static native void nativeSessionMute(boolean muted);

	private static native void nativeSessionStop();

	private static native boolean nativeSetContext(Context context);

	private static native void nativeSetDeviceId(byte[] deviceId);

	private static native void nativeSetIdleTimeout(int timeout);

	private static native void nativeSetPassword(String password);

	private static native void nativeSetResolution(int width, int height);

	private static native void nativeSurfaceChanged(int width, int height);

	private static native void nativeSurfaceCreated(Surface surface);

	private static native void nativeSurfaceDestroyed();

	@g
	public static void sendMessage(int code, int value, int reserved)
	{
		if (handler != null)
		{
			// code becomes the message's what field, value becomes arg1 and reserved becomes arg2.
			handler.obtainMessage(code, value, reserved).sendToTarget();
		}
	}

	@g
	public static void sendMessage(int code, int value, int reserved, String text)
	{
		if (handler != null)
		{
			final Message msg = handler.obtainMessage(code);
			msg.arg1 = value;
			msg.arg2 = reserved;
			msg.obj = text;
			msg.sendToTarget();
		}
	}

	@g
	public static void sendMessage(int code, int value, int reserved, byte[] data)
	{
		if (handler != null)
		{
			final Message msg = handler.obtainMessage(code);
			msg.arg1 = value;
			msg.arg2 = reserved;
			// The array is wrapped, not copied, so the receiver reads the same bytes that native
			// code passed in.
			msg.obj = ByteBuffer.wrap(data);
			msg.sendToTarget();
		}
	}

	public static void setHandler(Handler handler)
	{
		AirPlay.handler = handler;
	}

	public static boolean setContext(Context context)
	{
		return nativeSetContext(context);
	}

	public static void surfaceCreated(Surface surface)
	{
		nativeSurfaceCreated(surface);
	}

	public static void surfaceChanged(int width, int height)
	{
		nativeSurfaceChanged(width, height);
	}

	public static void surfaceDestroyed()
	{
		nativeSurfaceDestroyed();
	}

	public static void setDeviceId(byte[] id)
	{
		nativeSetDeviceId(id);
	}

	public static void setPassword(String password)
	{
		nativeSetPassword(password);
	}

	public static void startService(byte[] id)
	{
		nativeServiceStart(id);
	}

	public static int[] getResolution()
	{
		return nativeGetResolution();
	}

	public static void setResolution(int width, int height)
	{
		nativeSetResolution(width, height);
	}

	public static void setIdleTimeout(int timeout)
	{
		nativeSetIdleTimeout(timeout);
	}

	public static void stopSession()
	{
		nativeSessionStop();
	}

	public static void setSessionMuted(boolean muted)
	{
		nativeSessionMute(muted);
	}

	public static void stopService()
	{
		nativeServiceStop();
	}
}
