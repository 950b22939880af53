/*
 * Hosts the ad overlay and takes requests from other code, posting each one as a task to this
 * activity's UI thread with runOnUiThread. The synchronized methods post one at a time. addEvent
 * stores the event id in pendingIds before posting EventTask, and showAd sets adActive before
 * posting AdTask. Failures in those two methods are printed rather than thrown.
 */
package com.calrefen.android.plugin.player;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import com.galsario.log.Logger;

final class OverlayActivity extends Activity
{
   Logger logger = Logger.getInstance();
   volatile ArrayList pendingQueue, pendingIds;
   boolean adActive = false;

   public synchronized final void showOverlay(FrameLayout overlay)
   {
      runOnUiThread(new OverlayTask(this, overlay));
   }

   public synchronized final void showOverlayWithControls(FrameLayout overlay, RelativeLayout controls)
   {
      runOnUiThread(new ControlsTask(this, controls, overlay));
   }

   public synchronized final void showMessage(String message)
   {
      runOnUiThread(new MessageTask(message));
   }

   final synchronized void addEvent(int eventID)
   {
      try
      {
         // Created on first use; ids are appended in call order.
         if(pendingIds == null) pendingIds = new ArrayList();
         pendingIds.add(eventID);
         runOnUiThread(new EventTask(this));
      }
      catch(Exception e)
      {
         e.printStackTrace();
      }
   }

   public final void dismiss()
   {
      runOnUiThread(new ShowTask(this));
   }

   final void showAd(AssetView assetView)
   {
      try
      {
         adActive = true;
         runOnUiThread(new AdTask(this, assetView));
      }
      catch(Exception e)
      {
         e.printStackTrace();
      }
   }
}
