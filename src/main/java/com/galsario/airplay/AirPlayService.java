/*
 * Android service that runs the mirroring server through a background HandlerThread. The same
 * handler takes the service's own start, stop and register requests, and AirPlay.setHandler also
 * queues native events on it. startMirroring moves the state from IDLE or STOPPED to STARTING,
 * registerDevice moves it from STARTING to STARTED, and stopMirroring moves it from STARTED
 * through STOPPING to STOPPED. Each change is pushed to the state listeners. The connection,
 * streaming and audio flags decide the wake lock and notification, and they are replayed, with the
 * cached media, to each listener when it registers.
 */
package com.galsario.airplay;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.galsario.airplay.preference.PreferenceStore;
import com.galsario.airplay.discovery.Registrar;
import com.galsario.airplay.discovery.RegistrarImpl;
import com.galsario.airplay.screen.DeviceIdProvider;
import com.galsario.log.Logger;

import java.net.InetAddress;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public class AirPlayService extends Service
{
	static final Logger										logger				= Logger.create("AirPlay", Logger.LEVEL_ALL);

	/**
	 * The groups reuse the same small numbers: ACTION_START, WAKE_CPU, LOG_ERROR, CONN_LAN and
	 * MODE_START are all 1. A code therefore only has meaning together with the message field it
	 * is read from, for example an ACTION_* code as what and a MODE_* code as arg1.
	 */
	public static final int									NO_STATE			= -1;
	public static final int									DISPLAY_ON			= 1;
	public static final int									DISPLAY_DIM			= 2;
	public static final int									DISPLAY_OFF			= 3;
	public static final int									DISPLAY_LOCKED		= 4;
	public static final int									WAKE_CPU			= 1;
	public static final int									WAKE_SCREEN			= 2;
	public static final int									WAKE_FULL			= 3;
	public static final int									ACTION_START		= 1;
	public static final int									ACTION_STOP			= 2;
	public static final int									ACTION_RESTART		= 3;
	public static final int									ACTION_PAUSE		= 4;
	public static final int									ACTION_RESUME		= 5;
	public static final int									LOG_ERROR			= 1;
	public static final int									LOG_WARN			= 2;
	public static final int									LOG_INFO			= 3;
	public static final int									CONN_LAN			= 1;
	public static final int									CONN_WLAN			= 2;
	public static final int									CONN_RELAY			= 3;
	public static final int									CONN_OTHER			= 4;
	public static final int									MODE_START			= 1;
	public static final int									MODE_STOP			= 2;
	public static final int									MODE_REGISTER			= 3;

	private Registrar										registrar			= null;
	/**
	 * Each listener list is locked on itself while listeners are added, removed or notified.
	 */
	final ArrayList<VideoListener>						mirrorListeners		= new ArrayList<VideoListener>();
	private final ArrayList<ServerStateListener>			stateListeners		= new ArrayList<ServerStateListener>();
	final ArrayList<PhotoListener2>						thumbnailListeners	= new ArrayList<PhotoListener2>();
	final ArrayList<AudioListener>						audioListeners		= new ArrayList<AudioListener>();

	/* Provide backgrounds notification */
	private final AirPlayNotifier			notifier		= new AirPlayNotifier();
	private final LocalBinder				binder				= new LocalBinder(this);

	/**
	 * Created in onCreate. The request methods and setters post to it, so they must not be called
	 * before onCreate has run.
	 */
	volatile Handler						handler;
	private volatile Looper					looper;
	/**
	 * Read and written without a lock. Each change is announced to stateListeners while that
	 * list's lock is held.
	 */
	private ServerState						state				= ServerState.IDLE;

	/**
	 * updateScreenLock reads these three flags to decide whether the wake lock is held and which
	 * notification is shown.
	 */
	boolean									connected			= false;
	boolean									streaming			= false;
	boolean									audioPlaying			= false;
	/* Use to acquire CPU lock */
	private PowerManager.WakeLock			wakeLock;

	/**
	 * Cached so that a listener added later gets the current thumbnail, cover art and track
	 * details at once.
	 */
	Bitmap									thumbnail;
	Bitmap									coverArt;
	String									trackName;
	String									album;
	String									artist;

	/* Show something on screen */
	void onSessionStarted(int type)
	{
		// SINGLE_TOP reuses an activity already on top, and NEW_TASK is required when an activity
		// is started from a service context. Each call also adds one to the stored session count.
		final Intent intent = new Intent(this, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(MainActivity.SESSION_TYPE_MESSAGE, type);
		startActivity(intent);
		new PreferenceStore(this).incrementSessionCount();
	}

	private void dumpBuffer(ByteBuffer buffer)
	{
		final int position = buffer.position();
		((Buffer) buffer).rewind();
		final StringBuffer dump = new StringBuffer();
		for (int index = 0; index < 16; index++)
		{
			dump.append(String.format("%02x", buffer.get(index)));
		}
		((Buffer) buffer).position(position);
		if (logger.isDebugEnabled())
		{
			logger.debug("Dump buffer:" + dump.toString());
		}
	}

	/* Update screen/cpu lock */
	final void updateScreenLock()
	{
		// If any of the three flags is true, a short lock wakes the screen and a long-lived lock
		// is taken. The long-lived lock is released only when all three flags are false.
		if (audioPlaying || connected || streaming)
		{
			/* Show notification */
			notifier.showActiveNotification();
			logger.info("Try waking the screen up");
			/* Power manager to access service */
			final PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
			/* Used to wake the screen up first */
			final PowerManager.WakeLock systemLock = powerManager.newWakeLock((PowerManager.SCREEN_DIM_WAKE_LOCK
					| PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE), "Mirroring360");
			// The 6000 ms timeout makes this lock release itself. ON_AFTER_RELEASE then lets the
			// screen stay on for the usual timeout.
			systemLock.acquire(6000);
			/* Use to keep screen or CPU on if necessary */
			if (wakeLock == null)
			{
				// The lock is built only once per active period, so later calls reuse it. A change
				// to the keep-screen-on setting therefore applies only after the lock has been
				// released and built again.
				final boolean keepScreenOn = new PreferenceStore(this).isKeepScreenOn();
				int flags = 0;
				if (keepScreenOn)
				{
					logger.info("Try avoid screen off");
					flags = PowerManager.SCREEN_DIM_WAKE_LOCK;
				}
				else
				{
					logger.info("Try avoid cpu off only");
					flags = PowerManager.PARTIAL_WAKE_LOCK;
				}
				wakeLock = powerManager.newWakeLock(flags, "Mirroring360");
				wakeLock.acquire();
			}
		}
		else
		{
			/* Show notification */
			notifier.showIdleNotification();
			/* Allow CPU or SCREEN to be turned off */
			if (wakeLock != null)
			{
				logger.info("Release the screen/cpu lock");
				// Clearing the field lets the next active period build a new lock from the current
				// preference.
				wakeLock.release();
				wakeLock = null;
			}
		}
	}

	/* Start AirPlay service */
	final boolean startMirroring()
	{
		boolean handled = false;
		// Only IDLE or STOPPED can start. In any other state the call returns false and changes
		// nothing, so repeated start requests are ignored while the server is starting or running.
		if ((ServerState.IDLE == state) || (ServerState.STOPPED == state))
		{
			state = ServerState.STARTING;
			synchronized (stateListeners)
			{
				for (final ServerStateListener listener : stateListeners)
				{
					listener.onStateChanged(state);
				}
			}
			/* Ensure service started*/
			startService(new Intent(this, AirPlayService.class));
			// The registration is queued on the handler thread instead of running here. The state
			// stays STARTING until registerDevice moves it to STARTED.
			handler.obtainMessage(ACTION_START, MODE_REGISTER, 0).sendToTarget();
			final PreferenceStore config = new PreferenceStore(getApplicationContext());
			final Point resolution = config.getDeviceResolution();
			final String password = config.getDevicePassword();
			// An empty stored password is passed to native code as null.
			AirPlay.setPassword(TextUtils.isEmpty(password) ? null : password);
			AirPlay.setResolution(resolution.x, resolution.y);
			// The timeout is 300 when running in the background is enabled and 0 when it is not.
			// setIdleEnabled uses the same pair of values.
			AirPlay.setIdleTimeout(config.isRunInBackground() ? 300 : 0);
			// Password, resolution and timeout are applied before the native service starts with
			// this device's id.
			AirPlay.startService(DeviceIdProvider.getDeviceId(getApplicationContext()));
			notifier.refreshNotification();
			/* Monitor for incoming call */
			final TelephonyManager manager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
			// Call-state monitoring starts here, and stopMirroring turns it off with LISTEN_NONE.
			manager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
			handled = true;
		}
		return handled;
	}

	/* Stop AirPlay service */
	final boolean stopMirroring()
	{
		boolean handled = false;
		// Only STARTED is handled. Any other state, including STARTING, returns false and changes
		// nothing.
		if (ServerState.STARTED == state)
		{
			handled = true;
			state = ServerState.STOPPING;
			synchronized (stateListeners)
			{
				for (final ServerStateListener listener : stateListeners)
				{
					listener.onStateChanged(state);
				}
			}
			// stopSelf only asks the system to stop the service. onDestroy runs later, so the rest
			// of this method still runs.
			stopSelf(); /* Stop and destroy service*/
			notifier.cancelNotifications();
			// The registrar is unregistered only if it is registered.
			if (registrar.isRegistered())
			{
				registrar.unregister();
			}
			AirPlay.stopService();
			// Once the state is STOPPED, startMirroring accepts a new start.
			state = ServerState.STOPPED;
			synchronized (stateListeners)
			{
				for (final ServerStateListener listener : stateListeners)
				{
					listener.onStateChanged(state);
				}
			}
			final TelephonyManager manager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
			manager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
		}
		return handled;
	}

	/* Register this device on the network */
	final void registerDevice()
	{
		// Announces the device on the local interface with its formatted id, its stored name and
		// whether a password is set. The password itself is not passed to the registrar.
		final PreferenceStore config = new PreferenceStore(getApplicationContext());
		final InetAddress address = DeviceIdProvider.getLocalInterface().address;
		final String identifier = DeviceIdProvider.formatDeviceId(DeviceIdProvider.getDeviceId(getApplicationContext()));
		final String deviceName = config.getDeviceName();
		final String password = config.getDevicePassword();
		if (logger.isInfoEnabled())
		{
			// Colons are removed from the id only in this log text.
			logger.info(String.format("Register device <%s@%s> on %s", identifier.replace(":", ""), deviceName,
					address));
		}
		registrar.register(address, deviceName, identifier, !TextUtils.isEmpty(password));
		if (logger.isInfoEnabled())
		{
			logger.info("Register success");
		}
		// A registration made while STARTED, such as after a name or password change, leaves the
		// state as it is. Only a registration while STARTING moves the state to STARTED.
		if (ServerState.STARTING == state)
		{
			state = ServerState.STARTED;
			synchronized (stateListeners)
			{
				for (final ServerStateListener listener : stateListeners)
				{
					listener.onStateChanged(state);
				}
			}
		}
	}

	/**
	 * The receiver is registered in onCreate and unregistered in onDestroy. The phone listener is
	 * attached in startMirroring.
	 */
	private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);
	private PhoneStateListener phoneStateListener = new CallStateListener(this);

	public void setIdleEnabled(boolean enabled)
	{
		// Applied to native code right away; the preference is not stored here.
		AirPlay.setIdleTimeout(enabled ? 300 : 0);
	}
	
	public void setPassword(String password)
	{
		// Stored first, so the re-registration below announces the new password.
		new PreferenceStore(this).setDevicePassword(password);
		AirPlay.setPassword(password);
		if (isRunning())
		{
			// The registration is queued only while STARTING or STARTED. Otherwise the stored
			// value is used at the next start.
			handler.obtainMessage(ACTION_START, MODE_REGISTER, 0).sendToTarget();
		}
	}

	public void setResolution(int width, int height)
	{
		// Not stored. startMirroring applies the stored resolution again on each start.
		AirPlay.setResolution(width, height);
	}

	public void refreshSession(String name)
	{
		// Stored first, so the re-registration below announces the new name.
		new PreferenceStore(this).setDeviceName(name);
		if (isRunning())
		{
			handler.obtainMessage(ACTION_START, MODE_REGISTER, 0).sendToTarget();
		}
	}

	public void requestStartup()
	{
		// Pending start requests are dropped so only the latest mode is handled; shutdown below
		// uses the same message code with MODE_STOP.
		handler.removeMessages(ACTION_START);
		handler.obtainMessage(ACTION_START, MODE_START, 0).sendToTarget();
	}

	public void requestShutdown()
	{
		handler.removeMessages(ACTION_START);
		handler.obtainMessage(ACTION_START, MODE_STOP, 0).sendToTarget();
	}

	public void setMuted(boolean muted)
	{
		AirPlay.setSessionMuted(muted);
	}

	public boolean isAudioPlaying()
	{
		return audioPlaying;
	}

	public boolean isConnected()
	{
		return connected;
	}

	public boolean isRunning()
	{
		// STARTING counts as running, so re-registration requests are queued and onDestroy queues
		// a shutdown while a start is still in progress.
		return (ServerState.STARTED == state) || (ServerState.STARTING == state);
	}

	public ServerState getState()
	{
		return state;
	}

	public boolean isStreaming()
	{
		return streaming;
	}

	public void addMirrorListener(VideoListener listener)
	{
		synchronized (mirrorListeners)
		{
			mirrorListeners.add(listener);
			// The new listener is told the current state at once, under the list lock. Here
			// connected decides the call, not streaming.
			if (connected)
			{
				listener.onVideoStart();
			}
			else
			{
				listener.onVideoStop();
			}
		}
	}

	public void addStateListener(ServerStateListener listener)
	{
		synchronized (stateListeners)
		{
			stateListeners.add(listener);
			// The current state is delivered to the new listener at once, under the list lock.
			listener.onStateChanged(state);
		}
	}

	public void addThumbnailListener(PhotoListener2 listener)
	{
		synchronized (thumbnailListeners)
		{
			thumbnailListeners.add(listener);
			// Replays the streaming state. The cached thumbnail is sent only while streaming and
			// only if one has been received.
			if (streaming)
			{
				listener.onPhotoStart();
				if(thumbnail!=null)
					listener.onPhotoReceived(thumbnail);
			}
			else
			{
				listener.onPhotoStop();
			}
		}
	}

	/**
	 * Metadata keys 1, 2 and 3 carry artist, trackName and album; null values are skipped.
	 */
	public void addAudioListener(AudioListener listener)
	{
		synchronized (audioListeners)
		{
			audioListeners.add(listener);
			// The replay order is start, then cover art, then each metadata value that is present.
			if (audioPlaying)
			{
				listener.onAudioStart();
				if(coverArt!=null)
					listener.onCoverArtChanged(coverArt);
				if(artist!=null)
					listener.onMetadataChanged(1, artist);
				if(trackName!=null)
					listener.onMetadataChanged(2, trackName);
				if(album!=null)
					listener.onMetadataChanged(3, album);
			}
			else
			{
				listener.onAudioStop();
			}
		}
	}

	public void removeMirrorListener(VideoListener listener)
	{
		synchronized (mirrorListeners)
		{
			mirrorListeners.remove(listener);
		}
	}

	public void removeStateListener(ServerStateListener listener)
	{
		synchronized (stateListeners)
		{
			stateListeners.remove(listener);
		}
	}

	public void removeThumbnailListener(PhotoListener2 listener)
	{
		synchronized (thumbnailListeners)
		{
			thumbnailListeners.remove(listener);
		}
	}

	public void removeAudioListener(AudioListener listener)
	{
		synchronized (audioListeners)
		{
			audioListeners.remove(listener);
		}
	}

	/* Required to make this class as a service */
	@Override
	public IBinder onBind(Intent intent)
	{
		return binder;
	}

	@Override
	public void onCreate()
	{
		// The handler thread and handler are created first, because AirPlay.setHandler sends
		// native events to this handler and every request method posts to it.
		final HandlerThread thread = new HandlerThread("AirPlayServiceHandler");
		thread.start();
		looper = thread.getLooper(); /* Looper used handle messages */
		handler = new ServiceHandler(this, looper);
		AirPlay.setHandler(handler);
		// Created here and used later by registerDevice and stopMirroring.
		registrar = new RegistrarImpl(getApplicationContext());
		/* Monitor network change */
		registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		/* Prepare notifications */
		notifier.buildNotifications(getApplicationContext());
	}

	@Override
	public void onDestroy()
	{
		// Shutdown is only queued here; it is handled later on the handler thread. The looper's
		// quit is queued after it, so the thread ends once the shutdown has run.
		if (isRunning())
		{
			requestShutdown();
		}
		handler.post(looper::quit);
		notifier.release();
		unregisterReceiver(connectivityReceiver);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		if (intent != null)
		{
			// ACTION_DELETE queues a full shutdown. ACTION_INSERT calls only AirPlay.stopSession,
			// not stopService.
			if (Intent.ACTION_DELETE.equals(intent.getAction()))
			{
				requestShutdown();
			}
			else if(Intent.ACTION_INSERT.equals(intent.getAction()))
			{
				AirPlay.stopSession();
			}
		}
		// START_STICKY asks the system to recreate the service after it is killed. The system then
		// redelivers a null intent, which the check above handles.
		return START_STICKY;
	}
}
