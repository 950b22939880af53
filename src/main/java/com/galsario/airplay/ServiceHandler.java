/*
 * Routes service events by message.what (1 connection, 2 video, 3 photo, 4 audio) and then by
 * arg1, on the thread of the given looper. Data events write the service's cached state and call
 * each listener while holding the lock of the matching listener list. After start and stop events,
 * updateScreenLock runs once the lock is released. An unknown arg1 breaks out without effect; an
 * unknown what is logged and passed to the base Handler.
 */
package com.galsario.airplay;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.nio.ByteBuffer;

  /**
   * An event handler that routes the queued service events to the lists of listeners
   * registered against the background service.
   * 
   */
  final class ServiceHandler extends Handler
  {
      final AirPlayService service;

      /**
       * Every listener callback below runs on this looper's thread.
       */
      public ServiceHandler(AirPlayService service, Looper looper)
      {
          super(looper);
          this.service = service;
      }

      @Override
      public void handleMessage(Message message)
      {
          switch (message.what)
          {
              // arg1 is a MODE_ constant; any other value does nothing.
              case 1: // connection events
                  switch (message.arg1)
                  {
                      case AirPlayService.MODE_START:
                          service.startMirroring();
                          return;

                      case AirPlayService.MODE_STOP:
                          service.stopMirroring();
                          return;
                      case AirPlayService.MODE_REGISTER:
                    	  service.registerDevice();
                    	  return;
                  }

                  break;

              case 4: // audio events
                  switch (message.arg1)
                  {
                      case 1: // audio started
                          // The flag is set under the same lock as the listener loop, so code that
                          // also locks this list sees audioPlaying and the listener calls change
                          // together.
                          synchronized (service.audioListeners)
                          {
                              service.audioPlaying = true;
                              for (AudioListener listener : service.audioListeners)
                                  listener.onAudioStart();
                          }
                          // Runs after the lock is released and after audioPlaying changed, so the
                          // screen lock decision sees the new value.
                          service.updateScreenLock();
                          return;

                      case 2: // audio stopped
                          synchronized (service.audioListeners)
                          {
                              // Clears the cached cover and track fields so a later session does
                              // not start with the previous track's data.
                              service.coverArt = null;
                              service.album = null;
                              service.trackName = null;
                              service.artist = null;
                              service.audioPlaying = false;
                              for (AudioListener listener : service.audioListeners)
                                  listener.onAudioStop();
                          }
                          service.updateScreenLock();
                          return;

                      case 3: // cover art received
                      	  {
	                          // obj must be a ByteBuffer with an accessible backing array, since
	                          // array() throws otherwise. The decode reads from index 0 to
	                          // capacity, so position and limit do not narrow it. Data that cannot
	                          // be decoded gives null, which is stored and passed to the
	                          // listeners.
	                          ByteBuffer cover = (ByteBuffer) message.obj;
	                          cover.rewind();
	                          synchronized (service.audioListeners)
	                          {
	                              service.coverArt = BitmapFactory.decodeByteArray(cover.array(), 0, cover.capacity());
	                              if(service.coverArt != null && AirPlayService.logger.isDebugEnabled()){
	                            	  AirPlayService.logger.debug(String.format("Got audio cover art %dx%d", service.coverArt.getWidth(), service.coverArt.getHeight()));
	                              }
	                              for (AudioListener listener : service.audioListeners)
	                                  listener.onCoverArtChanged(service.coverArt);
	                          }
                      	  }
                          return;

                      // arg2 picks the field: 1 artist, 2 track name, 3 album. Other
                      // values update no field but are still forwarded to listeners with
                      // message.obj.
                      case 4: // metadata changed, arg2 tells which entry
                          // The casts below need obj to be a String or null, or a
                          // ClassCastException ends the handling.
                          synchronized (service.audioListeners)
                          {
                              switch(message.arg2)
                              {
                              	  case 1:
                                  	service.artist = (String)message.obj;
                                  	break;
                                  case 2:
                                  	service.trackName = (String)message.obj;
                                  	break;
                                  case 3:
                                  	service.album = (String)message.obj;
                                  	break;
                                  default:
                              }
                              for (AudioListener listener : service.audioListeners)
                                  listener.onMetadataChanged(message.arg2, (String) message.obj);
                          }
                          return;
                  }

                  break;

              case 3: // photo events
                  switch (message.arg1)
                  {
                      case 1: // photo started
                          // onSessionStarted runs before any listener hears of the stream.
                          service.onSessionStarted(MainActivity.SESSION_PHOTO);
                          synchronized (service.thumbnailListeners)
                          {
                              service.streaming = true;
                              for (PhotoListener2 listener : service.thumbnailListeners)
                                  listener.onPhotoStart();
                          }
                          service.updateScreenLock();
                          return;

                      case 2: // photo stopped
                          synchronized (service.thumbnailListeners)
                          {
                              service.thumbnail = null;
                              service.streaming = false;
                              for (PhotoListener2 listener : service.thumbnailListeners)
                                  listener.onPhotoStop();
                          }
                          service.updateScreenLock();
                          return;

                      case 3: // photo received
                      {
                          // Same decoding rules as cover art: the whole backing array is read, and
                          // a null result is stored and passed on.
                          ByteBuffer jpeg = (ByteBuffer) message.obj;
                          jpeg.rewind();
                          synchronized (service.thumbnailListeners)
                          {
                              service.thumbnail = BitmapFactory.decodeByteArray(jpeg.array(), 0, jpeg.capacity());
                              for (PhotoListener2 listener : service.thumbnailListeners)
                                  listener.onPhotoReceived(service.thumbnail);
                          }
                      }
                          return;
                  }

                  break;

              case 2: // video events
                  switch (message.arg1)
                  {
                      case 1: // video started
                          // Listeners run before connected is set, so inside onVideoStart it still
                          // reads false. On stop they run while it still reads true.
                          service.onSessionStarted(MainActivity.SESSION_VIDEO);
                          synchronized (service.mirrorListeners)
                          {
                              for (VideoListener listener : service.mirrorListeners)
                                  listener.onVideoStart();
                              service.connected = true;
                          }
                          service.updateScreenLock();
                          return;

                      case 2: // video stopped
                          synchronized (service.mirrorListeners)
                          {
                              for (VideoListener listener : service.mirrorListeners)
                                  listener.onVideoStop();
                              service.connected = false;
                          }
                          service.updateScreenLock();
                          return;

                      case 5: // frame size, width in the high and height in the low 16 bits
                          int encoded = message.arg2;
                          // Example: 1280x720 arrives as 0x050002D0, giving width 0x0500 = 1280
                          // and height 0x02D0 = 720. Because >> keeps the sign bit, a width above
                          // 32767 comes out negative.
                          int width = (encoded & 0xffff0000) >> 16;
                          int height  = (encoded & 0x0000ffff);
                          synchronized (service.mirrorListeners)
                          {
                              for (VideoListener listener : service.mirrorListeners)
                                  listener.onVideoSizeChanged(width, height);
                          }
                          return;
                  }

                  break;

              default:
                  AirPlayService.logger.warn("Service handle unknown message " + message.what);
                  // The base Handler's handleMessage does nothing, so the log line is the only
                  // effect.
                  super.handleMessage(message);
          }
      }
  }
