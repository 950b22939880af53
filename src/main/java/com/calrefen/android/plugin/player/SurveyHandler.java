/*
 * Relays survey status, reported as strings, to the plugin interface and returns the player to
 * playback when a survey ends. The constructor copies the plugin interface and controller into
 * static fields, so every handler shares them and the latest construction wins. On completion or
 * error the overlay is dismissed, playback is reset, the survey is cleared, surveyActive is set
 * false and playback resumes, with the status reported last.
 */
package com.calrefen.android.plugin.player;

import com.calrefen.android.plugin.sdk.YuMePluginException;
import com.calrefen.android.plugin.sdk.YuMePluginPlayerInterface;
import com.calrefen.android.plugin.sdk.YuMeSurveyStatus;
import com.galsario.log.Logger;

public class SurveyHandler
{
   private static YuMePluginPlayerInterface pluginInterface = null;
   private Logger logger = Logger.getInstance();
   private static PlayController playController;

   public SurveyHandler()
   {
      pluginInterface = YuMePlayerInterfaceImpl.pluginInterface;
      playController = YuMePlayerInterfaceImpl.playController;
   }


   /**
    * Does nothing when there is no plugin interface; a plugin exception is printed, not thrown.
    */
   private static void notifyStatus(final YuMeSurveyStatus status)
   {
      try
      {
         if (pluginInterface != null)
         {
            pluginInterface.YuMePluginPlayer_SetSurveyStatus(status);
         }
      }
      catch (YuMePluginException e)
      {
         e.printStackTrace();
      }
   }

   /**
    * Only dismisses the overlay; playback is not resumed here.
    */
   public void closeSurvey() {
      PlayController.overlayActivity.dismiss();
   }

   /**
    * Reports that the survey ended with an error. Playback resumes as after a completed survey.
    */
   public void handleSurveyError() {
      PlayController.overlayActivity.dismiss();
      playController.resetPlayback();
      playController.clearSurvey();
      playController.surveyActive = false;
      playController.resumePlayback();
      notifyStatus(YuMeSurveyStatus.SURVEY_ERROR);
   }


   public void performCleanup()
   {
      logger.log("SurveyHandler: performCleanup()");
   }

   /**
    * Matching is exact and case-sensitive; any other string is only logged.
    */
   public void setSurveyStatus(String status)
   {
      logger.logEvent("Survey Event Received from JS Interface: "+status);
      if (status.equals("SURVEY_SHOWN"))
      {
         notifyStatus(YuMeSurveyStatus.SURVEY_SHOWN);
      }
      else if (status.equals("SURVEY_COMPLETE"))
      {
         PlayController.overlayActivity.dismiss();
         playController.resetPlayback();
         playController.clearSurvey();
         playController.surveyActive = false;
         playController.resumePlayback();
         notifyStatus(YuMeSurveyStatus.SURVEY_COMPLETE);
      }
      else if (status.equals("SURVEY_USER_EVENT"))
      {
         notifyStatus(YuMeSurveyStatus.SURVEY_USER_EVENT);
      }
   }
}
