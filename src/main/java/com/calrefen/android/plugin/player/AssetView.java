/*
 * Drives one ad's base asset (image, video or MRAID) together with an optional timer overlay, and
 * turns playback progress into timeline events for the plugin interface. The constructor builds
 * only the asset that matches the ad's base type, so later methods treat a non-null asset field as
 * the type test; a TimerManager exists only when the ad lists images or timers. prepare loads the
 * base asset if a preload is pending, applies orientation and starts timers, then display shows
 * it, and release stops whatever was built. onPlaybackProgress and onTimeUpdate report percentage,
 * interval and absolute-time events, and layoutOverlay fits the overlay rectangle into the player.
 */
package com.calrefen.android.plugin.player;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.widget.FrameLayout;

import com.calrefen.android.plugin.sdk.YuMeAdInfo;
import com.calrefen.android.plugin.sdk.YuMeAssetType;
import com.calrefen.android.plugin.sdk.YuMeControlBarInfo;
import com.calrefen.android.plugin.sdk.YuMeImageRegion;
import com.calrefen.android.plugin.sdk.YuMeOverlayType;
import com.calrefen.android.plugin.sdk.YuMePluginException;
import com.calrefen.android.plugin.sdk.YuMeTimelineEvent;
import com.calrefen.android.plugin.sdk.YuMeTimelineEventType;
import com.calrefen.android.plugin.sdk.YuMeTimerInfo;

import java.util.HashMap;
import java.util.List;
import com.galsario.log.Logger;

final class AssetView
{
   /**
    * At most one of the three asset fields is set, chosen by adInfo.eBaseAssetType in the
    * constructor; the others stay null.
    */
   ImageAsset imageAsset;
   VideoAsset videoAsset;
   MraidAsset mraidAsset;
   /**
    * Null unless the ad has an images list or a timers list; layoutOverlay and refresh then skip
    * the overlay work.
    */
   TimerManager timerManager;
   YuMeAdInfo adInfo = null;

   /**
    * Starts true; while it is true, prepare must load the base asset successfully before it goes
    * on.
    */
   boolean preloadPending = true;
   private PlayController playController = null;
   private FrameLayout container = null;

   // Timeline Event fields
   private int timelineCounter = 0; // Seconds since the last interval event
   /**
    * Keyed and valued by the second at which the absolute-time event fired.
    */
   private HashMap timelineHits = null; // Absolute-time events already fired

   // set once playback has begun
   boolean started = false;

   /**
    * Overlay rectangle in player pixels, written by layoutOverlay before it asks the timer manager
    * to lay out again.
    */
   public int width, height, offsetX, offsetY;
   public double scale;

   public AssetView(PlayController controller, FrameLayout frameLayout, YuMeAdInfo info)
   {
      Logger.getInstance();
      playController = controller;
      container = frameLayout;
      adInfo = info;

      // initialize assets
      if (adInfo.eBaseAssetType == YuMeAssetType.IMAGE)
      {
         imageAsset = new ImageAsset(this, controller, container);
      }
      else if (adInfo.eBaseAssetType == YuMeAssetType.VIDEO)
      {
         // Only the video asset receives the base duration.
         videoAsset = new VideoAsset(this, controller, container, info.baseAssetDuration);
      }
      else if (adInfo.eBaseAssetType == YuMeAssetType.MRAID)
      {
         mraidAsset = new MraidAsset(this, controller, container);
      }

      // only create a timer manager if there are images or timers
      if (adInfo.imagesList != null || adInfo.timersList != null)
      {
         timerManager = new TimerManager(this, controller, container);
      }
   }

   /**
    * At countdown 0 it marks playback as started, posts an ActivityTask to the overlay activity's
    * UI thread and, when interval events are on, reports an interval event with value 0. For any
    * countdown it then reports the first PLAYBACK_PERCENTAGE event whose value equals countdown.
    */
   final void onPlaybackProgress(int countdown)
   {
      if (adInfo != null)
      {
         // we are just beginning playback
         if (countdown == 0)
         {
            started = true;
            PlayController.overlayActivity.runOnUiThread(new ActivityTask(PlayController.overlayActivity));

            // also fire an initial interval event
            if (adInfo.timelineEventInterval > 0)
            {
               try
               {
                  YuMePlayerInterfaceImpl.pluginInterface.YuMePluginPlayer_TimelineEventOccured(YuMeTimelineEventType.NONE, 0);
               } catch (YuMePluginException e)
               {
                  e.printStackTrace();
               }
            }
         }

         // check for percent event hits
         if(adInfo.timelineEventsList != null)
         {
            int timelineSize = adInfo.timelineEventsList.size();

            // Events are checked in list order, so if two percentage events share a value, only
            // the earlier one is reported per call.
            for (int i = 0; i < timelineSize; i++)
            {
               YuMeTimelineEvent event = (YuMeTimelineEvent) adInfo.timelineEventsList.get(i);

               if (event != null)
               {
                  if (event.eEventType == YuMeTimelineEventType.PLAYBACK_PERCENTAGE)
                  {
                     if (event.value == countdown)
                     {
                        try
                        {
                           // notify the plugin interface
                           YuMePlayerInterfaceImpl.pluginInterface.YuMePluginPlayer_TimelineEventOccured(event.eEventType, event.eventId);
                        }
                        catch (YuMePluginException e)
                        {
                           e.printStackTrace();
                        }

                        // stop checking once we have a match
                        break;
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Fits the asset size into the player while keeping its aspect ratio, centring it along the
    * axis that has room left. Example with a 1280x720 player: a 2000x800 asset has ratio 2.5,
    * above 1.78, so it becomes 1280 wide and 800*1280/2000 = 512 high at y = (720-512)/2 = 104.
    */
   final void layoutOverlay(int scaledW, int scaledH, boolean hasControlBar)
   {
      int overlayW = 0, overlayH = 0, overlayX = 0, overlayY = 0;

      if (timerManager != null)
      {
         int playerWidth = playController.getPlayerWidth();
         int playerHeight = playController.getPlayerHeight();
         if (scaledW > 0 && scaledH > 0)
         {
            double playRatio = (double) playerWidth / (double) playerHeight;
            double assetRatio = (double) scaledW / (double) scaledH;

            // don't Scale up
            if (scaledW < playerWidth && scaledH < playerHeight && !hasControlBar)
            {
               // A smaller asset keeps its own size and is centred, so 640x360 in 1280x720 lands
               // at (320, 180); with a control bar it is scaled like a larger asset instead.
               overlayW = scaledW;
               overlayH = scaledH;
               overlayX = (int) (((double) playerWidth - (double) overlayW) / 2);
               overlayY = (int) (((double) playerHeight - (double) overlayH) / 2);
            }
            // Scale Horizontally
            else if (assetRatio > playRatio)
            {
               // Scale Horizontally
               overlayW = playerWidth;
               overlayH = (int) ((double) scaledH * ((double) playerWidth / (double) scaledW));
               overlayX = 0;
               overlayY = (int) (((double) playerHeight - (double) overlayH) / 2);
            }
            // Scale Vertically
            else
            {
               // Asset ratio at or below the player's: full height, width scaled. For example
               // 1920x1080 in 1280x720 has equal ratios and gives 1920*720/1080 = 1280 wide at x =
               // 0.
               overlayW = (int) ((double) scaledW * ((double) playerHeight / (double) scaledH));
               overlayH = playerHeight;
               overlayX = (int) (((double) playerWidth - (double) overlayW) / 2);
               overlayY = 0;
            }
         }
         // no asset size: fill the player
         else
         {
            // Offsets stay 0, so the overlay covers the whole player.
            overlayW = playerWidth;
            overlayH = playerHeight;
         }

         height = overlayH;
         width = overlayW;
         offsetX = overlayX;
         offsetY = overlayY;
         // Ratio of placed width to asset width, for example 1280 / 1920 ≈ 0.667; 1 without an
         // asset width.
         scale = (scaledW > 0) ? (double)overlayW / (double)scaledW : 1;

         // Called last, so the new rectangle and scale are already stored when the layout is
         // updated.
         timerManager.updateLayout(false);
      }
   }

   /**
    * Returns false without touching orientation or timers if a pending preload fails. Only image
    * and MRAID bases are loaded here; with a null URL or any other base type, result stays false,
    * so prepare returns false while preloadPending is true. With preloadPending false it skips
    * loading and always returns true.
    */
   final boolean prepare()
   {
      boolean result = false;

      if(preloadPending)
      {
         if (adInfo.baseAssetUrl != null)
         {
            if (adInfo.eBaseAssetType == YuMeAssetType.IMAGE)
            {
               result = imageAsset.loadImage(adInfo.baseAssetUrl);
            }
            else if (adInfo.eBaseAssetType == YuMeAssetType.MRAID)
            {
               result = mraidAsset.load();
            }
         }

         if (!result)
         {
            return false;
         }
      }

      // Apply orientation
      applyOrientation();

      // start needs to be called if there's a timer
      if (adInfo.imagesList != null || adInfo.timersList != null)
      {
         // The condition matches the one in the constructor, so timerManager is non-null here.
         timerManager.start();
      }

      return true;
   }

   /**
    * Shows whichever base asset exists, then the timer overlay when the ad has images or timers,
    * then the container if the controller holds an overlay layout.
    */
   final void display()
   {
      if (imageAsset != null)
      {
         imageAsset.show();
      }
      else if (videoAsset != null)
      {
         videoAsset.play();
      }
      else if (mraidAsset != null)
      {
         mraidAsset.show();
      }

      if (adInfo.imagesList != null || adInfo.timersList != null)
      {
         PlayController.overlayActivity.showAd(this);
      }

      if (PlayController.overlayLayout != null)
      {
         PlayController.overlayActivity.showOverlay(container);
      }
   }

   /**
    * Called with elapsed seconds; it reports interval events, then the first absolute-time event
    * whose value matches.
    */
   final void onTimeUpdate(int seconds)
   {
      if (adInfo != null)
      {
         // Interval events
         if (adInfo.timelineEventInterval > 0)
         {
            boolean fireEvent = false;

            // with an interval of 1, fire on every second after 0
            if (adInfo.timelineEventInterval == 1 && seconds > 0)
            {
               fireEvent = true;
            }
            else
            {
               // For intervals other than 1 the counter counts calls, not seconds: with interval 3
               // and calls at 1, 2 and 3 seconds, the third call fires with value 3. At seconds 0
               // with interval 1 this branch also runs, and the counter reaching 1 fires the
               // event.
               timelineCounter++;
               if (timelineCounter == adInfo.timelineEventInterval)
               {
                  fireEvent = true;
               }
            }

            // Interval event occurred
            if (fireEvent)
            {
               // Restarts the count for the next interval, including after the interval-1 branch.
               timelineCounter = 0;
               try
               {
                  YuMePlayerInterfaceImpl.pluginInterface.YuMePluginPlayer_TimelineEventOccured(YuMeTimelineEventType.NONE, seconds);
               }
               catch (YuMePluginException e)
               {
                  e.printStackTrace();
               }
            }
         }

         // Emit event if we've hit it
         if(adInfo.timelineEventsList != null)
         {
            int timelineSize = adInfo.timelineEventsList.size();
            // Only the first ABSOLUTE_TIME_IN_SECONDS event with this value is reported per call,
            // because of the break below.
            for (int i = 0; i < timelineSize; i++)
            {
               YuMeTimelineEvent event = (YuMeTimelineEvent) adInfo.timelineEventsList.get(i);
               if (event != null)
               {
                  if (event.eEventType == YuMeTimelineEventType.ABSOLUTE_TIME_IN_SECONDS)
                  {
                     if (event.value == seconds)
                     {
                        try
                        {
                           // notify the plugin interface
                           YuMePlayerInterfaceImpl.pluginInterface.YuMePluginPlayer_TimelineEventOccured(event.eEventType, event.eventId);
                        }
                        catch (YuMePluginException e)
                        {
                           e.printStackTrace();
                        }

                        // add to list of passed events
                        if(timelineHits == null)
                        {
                           timelineHits = new HashMap();
                        }
                        timelineHits.put(seconds, seconds);
                        break;
                     }
                  }
               }
            }
         }
      }
   }



   /**
    * Stops the video, hides the image and MRAID assets and stops the timers, each only if it was
    * created.
    */
   final void release()
   {
      // release video
      if (videoAsset != null)
      {
         videoAsset.stop();
      }

      // release image
      if (imageAsset != null)
      {
         imageAsset.hide();
      }

      // stop any timers
      if (timerManager != null)
      {
         timerManager.stop();
      }

      // stop mraids
      if (mraidAsset != null)
      {
         mraidAsset.hide();
      }

   }

   /**
    * Returns false when no ad info is set.
    */
   final boolean isClickable()
   {
      return (adInfo != null)? adInfo.bIsBaseAssetClickable.booleanValue(): false;
   }

   final boolean isSwipable()
   {
      return (adInfo != null)? adInfo.bIsBaseAssetSwipable.booleanValue(): false;
   }

   final int getBaseAssetId()
   {
      return (adInfo != null)? adInfo.baseAssetID: 0;
   }

   final YuMeControlBarInfo getControlBarInfo()
   {
      return (adInfo != null)? adInfo.controlBarInfo: null;
   }

   final boolean hasControlBar()
   {
      return adInfo.controlBarInfo != null;
   }

   final List getImagesList()
   {
      return (adInfo != null)? adInfo.imagesList: null;
   }

   /**
    * True only for an image base whose timers include one with no background that is visible at
    * start, lasts exactly the base duration, has every position and size field at -1, region
    * BOTTOM_LEFT and overlay type NONE; the first such timer ends the search.
    */
   final boolean hasFullScreenTimer()
   {
      if(adInfo != null && adInfo.eBaseAssetType == YuMeAssetType.IMAGE)
      {
         if(adInfo.timersList != null)
         {
            int timerCount = adInfo.timersList.size();
            for (int i = 0; i < timerCount; i++)
            {
               YuMeTimerInfo timerInfo = (YuMeTimerInfo) adInfo.timersList.get(i);

               if (timerInfo != null)
               {
                  if (timerInfo.backgroundImgURL == null // no background
                              && timerInfo.bIsVisibleAtStart // visible at start
                              && timerInfo.duration == adInfo.baseAssetDuration // same duration
                              && timerInfo.heightPercent == -1
                              && timerInfo.widthPercent == -1
                              && timerInfo.xPercent == -1
                              && timerInfo.yPercent == -1
                              && timerInfo.eRegion == YuMeImageRegion.BOTTOM_LEFT
                              && timerInfo.positionInRegion == -1
                              && timerInfo.zIndex == -1
                              && timerInfo.eType == YuMeOverlayType.NONE
                  ) return true;
               }
            }
         }
      }
      return false;
   }

   /**
    * Shows the image base again and re-posts the overlay through showAd when a timer manager
    * exists; video and MRAID bases are not touched.
    */
   final void refresh()
   {
      if(imageAsset != null)
      {
         imageAsset.show();
      }
      if (timerManager != null)
      {
         PlayController.overlayActivity.showAd(this);
      }
   }

   /**
    * A paused asset is resumed and any other is paused. An MRAID ad is left untouched.
    */
   final void togglePause()
   {
      if (imageAsset != null)
      {
         if (imageAsset.state == ImageState.PAUSED)
            imageAsset.resume();
         else
            imageAsset.pause();
      }
      else if (videoAsset != null)
      {
         if (videoAsset.state == VideoState.PAUSED)
            videoAsset.resume();
         else
            videoAsset.pause();
      }
   }

   /**
    * True only when a timer manager has an active timer that is not hidden.
    */
   final boolean isTimersVisible()
   {
      return timerManager != null && timerManager.activeTimer != null && !timerManager.activeTimer.hidden;
   }

   /**
    * A new orientation is requested only when the current request differs. -1 means no change.
    */
   final void applyOrientation()
   {
      if(adInfo != null)
      {
         Activity activity = PlayController.getActivity();
         if(activity != null)
         {
            // The comparison uses the orientation the activity last requested, not the current
            // screen rotation.
            int currentOrientation = activity.getRequestedOrientation();

            int orientation = -1;
            // Any orientation value other than these three cases leaves -1, so no change is
            // requested.
            switch(adInfo.eBaseAssetOrientation)
            {
               case PORTRAIT_ONLY:
                  if(currentOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                  break;
               case LANDSCAPE_ONLY:
                  if(currentOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                  break;
               case PORTRAIT_LANDSCAPE:
                  if(currentOrientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR) orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
                  break;
            }

            if(orientation != -1)
            {
               // prepare the controller for the change, then apply it
               PlayController.beginOrientationChange();
               playController.setOrientation(orientation);
            }
         }
      }
   }

}
