/*
 * Runs one survey at a time through request, display and completion. initiateSurvey picks the
 * survey for a tag from the ad content, merges the last ad request's query into its URL and asks
 * the survey plugin to fetch it. handleSurveyReady later checks the tag against the current survey
 * and asks the player to show it. updateStatus and three one-shot timers (shown, interaction,
 * complete) then lead to completion or error, closing the player survey when a timer ends it.
 * currentSurvey, the two flags and the timers are shared by caller and timer threads, and the
 * synchronized methods lock on this object.
 */
package com.calrefen.android.plugin.sdk;

import com.calrefen.android.sdk.YuMePlayerException;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Set;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;
import com.galsario.log.Logger;

final class SurveyController {
	private static Logger logger = Logger.getInstance();

	private PlayerHandle playerHandle;
	private AdContent adContent = null;
	private SurveyInfo currentSurvey = null;

	private boolean surveyCompleted = false;
	private boolean surveyShown = false;

	private Timer shownTimer = null;
	private Timer completeTimer = null;
	private Timer interactionTimer = null;

	/**
	 * The handle supplies every collaborator used here: the survey plugin, player, ad handler,
	 * last ad request, playlist data and survey listener.
	 */
	public SurveyController(PlayerHandle inPlayer) {
		playerHandle = inPlayer;
	}

	// Holds the lock of the timer callbacks, which then find no survey and end nothing.
	final synchronized void reset() {
		surveyCompleted = false;
		surveyShown = false;
		adContent = null;
		currentSurvey = null;
		cancelTimers();
	}

	/**
	 * Passing false to each stop method makes it log that the timer was stopped early; a timer
	 * that is already null is skipped.
	 */
	final void cancelTimers() {
		stopCompleteTimer(false);
		stopInteractionTimer(false);
		stopShownTimer(false);
	}

	public final void setAdContent(AdContent adContent) {
		this.adContent = adContent;
	}

	/**
	 * A null url reports failure at once; otherwise it acts only when the plugin exists, the tag
	 * is in the ad content's surveys and it matches currentSurvey ignoring case, and a tag that
	 * does not match is dropped with no report.
	 */
	public final void handleSurveyReady(String url, String tagId) {
		if (url != null) {
			YuMeSurveyInterface surveyPlugin = playerHandle.surveyInterface;
			if (surveyPlugin != null) {
				SurveyInfo info =
					(adContent != null ) && (adContent.surveys != null) ? (SurveyInfo) adContent.surveys
						.get(tagId) : null;
				if (info != null) {
					if (currentSurvey != null) {
						if (tagId
							.equalsIgnoreCase(currentSurvey.tagId)) {
							try {
								surveyPlugin
									.YuMeSurvey_SetSurveyInfoList(
										url,
										tagId);
								YuMeSurveyInfo surveyInfo = surveyPlugin
									.YuMeSurvey_GetSurveyInfo(tagId);
								if (surveyInfo != null) {
									if (tagId
										.equalsIgnoreCase(SurveyConstants.PREPARE_SURVEY_TAG)) {
										// The prepare tag alone makes the ad handler get ready
										// before the survey is shown.
										playerHandle.adHandler.prepareForSurvey();
									}

									try {
										// Clearing the flag lets the shown timer see whether
										// SURVEY_SHOWN arrives for this display.
										surveyShown = false;
										if (surveyInfo.surveyUrl == null) {
											logger
												.debug("No Survey Exists: "
													+ surveyInfo.surveyPos);
											// A survey with no URL counts as an error, which
											// cancels the timers and notifies the listener.
											updateStatus(YuMeSurveyStatus.SURVEY_ERROR);
										} else {
											logger
												.debug("Showing Survey: "
													+ surveyInfo.surveyPos);
											// The shown timer starts before the player is asked to
											// show, so a display that never reports SURVEY_SHOWN
											// is closed as an error when the timer fires.
											startShownTimer(currentSurvey.shownInterval);
											if (playerHandle.playerInterface != null) {
												playerHandle.playerInterface
													.YuMePlayer_ShowSurvey(surveyInfo.surveyUrl);
											}
										}
									} catch (YuMePlayerException e) {
										e.printStackTrace();
									}
								} else {
									// No survey info for the tag is reported to the listener as a
									// failure.
									notifyCompletion(tagId, false);
								}
							} catch (YuMeSurveyException e) {
								e.printStackTrace();
								notifyCompletion(tagId, false);
							}
						}
					}
				}
			}
		} else {
			notifyCompletion(tagId, false);
		}
	}

	/**
	 * Running out of interaction time still ends the survey as complete, not as an error.
	 */
	final synchronized void onInteractionTimerExpired() {
		if (currentSurvey == null) {
			return;
		}
		logger.debug("Survey Interaction Timer Expired: "
			+ currentSurvey.tagId);
		// true suppresses the "Stopping" log, since this timer has already fired.
		stopInteractionTimer(true);
		stopCompleteTimer(false);

		closePlayerSurvey();
		updateStatus(YuMeSurveyStatus.SURVEY_COMPLETE);
	}

	final synchronized void onCompleteTimerExpired() {
		if (currentSurvey == null) {
			return;
		}
		logger.debug("Survey Complete Timer Expired: "
			+ currentSurvey.tagId);
		stopCompleteTimer(true);
		stopInteractionTimer(false);
		stopShownTimer(false);

		// If SURVEY_COMPLETE already arrived, the expiry only clears the timers.
		if (!surveyCompleted) {
			closePlayerSurvey();
			updateStatus(YuMeSurveyStatus.SURVEY_COMPLETE);
		}
	}

	final synchronized void onShownTimerExpired() {
		if (currentSurvey == null) {
			return;
		}
		logger.debug("Survey Shown Timer Expired: "
			+ currentSurvey.tagId);
		stopShownTimer(true);

		// SURVEY_SHOWN never arrived within the interval, so the display is closed and treated as
		// an error.
		if (!surveyShown) {
			closePlayerSurvey();
			updateStatus(YuMeSurveyStatus.SURVEY_ERROR);
		}
	}

	/**
	 * The interval is in seconds: 5 becomes a 5000 ms one-shot task. Zero or negative values only
	 * log an error, and a call while a shown timer exists does nothing, so the first schedule
	 * wins.
	 */
	private synchronized void startShownTimer(int interval) {
		if (shownTimer == null) {
			// Intervals above 2147483 seconds overflow int; a result that wraps to negative is
			// rejected as invalid.
			int timeVal = interval * 1000;
			if (timeVal > 0) {
				logger
					.debug("Starting Survey Shown Timer: Interval (secs): "
						+ interval + ", timeVal: " + timeVal);
				// Each start creates a new Timer and its own thread, because a cancelled Timer
				// cannot schedule again.
				shownTimer = new Timer();
				shownTimer
					.schedule(new ShownTimerTask(this), timeVal);
			} else {
				logger
					.error("Invalid Survey Shown Time Interval: "
						+ interval);
			}
		}
	}

	private synchronized void stopShownTimer(boolean timerDone) {
		if (shownTimer != null) {
			if (!timerDone) {
				logger
					.debug("Stopping Survey Shown Timer.");
			}
			// Cancelling drops the pending task, and clearing the field lets the start method
			// schedule a fresh one.
			shownTimer.cancel();
			shownTimer = null;
		}
	}

	private synchronized void startInteractionTimer(int interval) {
		if (interactionTimer == null) {
			// Same seconds-to-milliseconds rule as the shown timer: 30 becomes 30000 ms.
			int timeVal = interval * 1000;
			if (timeVal > 0) {
				logger
					.debug("Starting Survey Interaction Timer: Interval (secs): "
						+ interval);
				interactionTimer = new Timer();
				interactionTimer
					.schedule(new InteractionTimerTask(this),
						timeVal);
			} else {
				logger
					.error("Invalid Survey Interaction Time Interval: "
						+ interval);
			}
		}
	}

	private synchronized void stopInteractionTimer(
		boolean timerDone) {
		if (interactionTimer != null) {
			if (!timerDone) {
				logger
					.debug("Stopping Survey Interaction Timer.");
			}
			interactionTimer.cancel();
			interactionTimer = null;
		}
	}

	private synchronized void startCompleteTimer(int interval) {
		if (completeTimer == null) {
			// Same seconds-to-milliseconds rule; the complete timer bounds the whole survey once
			// it has been shown.
			int timeVal = interval * 1000;
			if (timeVal > 0) {
				logger
					.debug("Starting Survey Complete Timer: Interval (secs): "
						+ interval);
				completeTimer = new Timer();
				completeTimer
					.schedule(new CompleteTimerTask(this), timeVal);
			} else {
				logger
					.error("Invalid Survey Complete Time Interval: "
						+ interval);
			}
		}
	}

	private synchronized void stopCompleteTimer(boolean timerDone) {
		if (completeTimer != null) {
			if (!timerDone) {
				logger
					.debug("Stopping Survey Complete Timer.");
			}
			completeTimer.cancel();
			completeTimer = null;
		}
	}

	/**
	 * Returns true only when the plugin accepted the fetch request without throwing; a missing
	 * plugin or unknown tag returns false.
	 */
	public final boolean initiateSurvey(String tagId) {
		boolean status = false;
		YuMeSurveyInterface surveyPlugin = playerHandle.surveyInterface;
		if (surveyPlugin != null) {
			// When adContent or its surveys are null, currentSurvey keeps whatever an earlier call
			// left in it.
			if ((adContent != null) && (adContent.surveys != null)) {
				currentSurvey = (SurveyInfo) adContent.surveys.get(tagId);
			}
			if (currentSurvey != null) {
				logger.debug("Initiating Survey: " + tagId);
				String url = currentSurvey.url;
				// The survey URL picks up the query parameters of the last ad request.
				url = appendQueryString(url,
					playerHandle.adRequest.getLastRequestUrl());

				// This is the playlist's own request JSON, so attachClientData adds client_data to
				// that shared object rather than to a copy.
				JSONObject requestJson =
					playerHandle.playlistData != null ? playerHandle.playlistData.requestJson
						: null;
				JSONObject clientData = null;

				try {
					clientData = surveyPlugin
						.YuMeSurvey_GetClientDataJSONObj();
				} catch (YuMeSurveyException e) {
					// After a failure clientData stays null, and org.json's put with a null value
					// removes any existing client_data key instead of adding one.
					e.printStackTrace();
				}

				// Create our post data here
				JSONObject postData =
					attachClientData(requestJson, clientData);

				logger.verbose("Survey Playlist Url: " + url);
				logger.verbose("Survey Playlist Body: " + postData);

				try {
					surveyPlugin.YuMeSurvey_GetSurvey(url, tagId,
						postData, adContent.requestTimeout,
						currentSurvey.surveyTimeout);
					status = true;
				} catch (YuMeSurveyException e) {
					e.printStackTrace();
				}
			}
		}

		return status;
	}

	/**
	 * Returns surveyUrl unchanged if either URL is null, malformed, or requestUrl has no query.
	 */
	private static String appendQueryString(String surveyUrl, String requestUrl) {
		if ((surveyUrl != null) && (requestUrl != null)) {
			try {
				URL parsedUrl = new URL(requestUrl);
				String requestQuery = parsedUrl.getQuery();
				if (requestQuery != null) {
					parsedUrl = new URL(surveyUrl);
					String vastQuery = parsedUrl.getQuery();
					if (vastQuery == null) {
						surveyUrl = appendParam(surveyUrl, requestQuery);
					} else {
						surveyUrl = mergeQueryParams(surveyUrl, vastQuery,
							requestQuery);
					}
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
		}

		return surveyUrl;
	}

	/**
	 * Survey parameters win: with survey query "a=1" and request query "a=2&b=3", only b=3 is
	 * appended, giving "...?a=1&b=3". Appended parameters follow HashMap iteration order, not
	 * their order in the request.
	 */
	private static String mergeQueryParams(String url,
		String vastQuery, String macroQuery) {

		HashMap<String, String> macroParams =
			parseQueryParams(macroQuery);
		HashMap<String, String> vastParams =
			parseQueryParams(vastQuery);

		// Create a new URL query string that appends macro query
		// to vast query unless param is already present.
		boolean found;
		Set<String> macroKeys = macroParams.keySet();
		Set<String> vastKeys = vastParams.keySet();
		// The inner loop compares each macro name against every survey name, which gives the same
		// result as a containsKey test.
		for (String macroKey : macroKeys) {
			found = false;
			for (String vastKey : vastKeys) {
				if (macroKey.equals(vastKey)) {
					found = true;
					break;
				}
			}

			if (!found) {
				url =
					appendParam(url, macroKey + "="
						+ macroParams.get(macroKey));
			}
		}

		return url;
	}

	/**
	 * Splits on & and then =, so a repeated name keeps its last value, "t" alone maps to an empty
	 * value that is rebuilt as "t=", and "t=a=b" keeps only "a".
	 */
	private static HashMap<String, String> parseQueryParams(
		String query) {
		String[] params = query.split("&");
		HashMap<String, String> map =
			new HashMap<String, String>();
		for (String param : params) {
			String nameValue[] = param.split("=");
			if (nameValue != null) {
				String name = nameValue[0];
				if (nameValue.length > 1) {
					map.put(name, nameValue[1]);
				} else {
					map.put(name, "");
				}
			}
		}

		return map;
	}

	/**
	 * Returns the same object it was given; a null requestJson raises an exception in the generic
	 * catch, so null is returned and sent as the post body.
	 */
	private static JSONObject attachClientData(JSONObject requestJson,
		JSONObject clientData) {
		try {
			requestJson.put("client_data", clientData);
		} catch (JSONException e) {
			logger
				.error("Exception appending Client Data Params to Survey JSON Object.");
			e.printStackTrace();
			logger
				.error("Exception creating Survey Request JSON Object.");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return requestJson;
	}

	private static String appendParam(String target, String param) {
		if (target.contains("?")) {
			target = target.concat("&" + param);
		} else {
			target = target.concat("?" + param);
		}

		return target;
	}

	/**
	 * A player failure to close is printed and not passed on, so the callers still go on to update
	 * the status.
	 */
	private void closePlayerSurvey() {
		try {
			if (playerHandle.playerInterface != null) {
				playerHandle.playerInterface.YuMePlayer_CloseSurvey();
			}
		} catch (YuMePlayerException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Every case except the default reads currentSurvey, so a status must not arrive after reset
	 * or before a survey has been chosen.
	 */
	final synchronized void updateStatus(
		YuMeSurveyStatus status) {
		switch (status) {
			case SURVEY_SHOWN:
				surveyShown = true;
				stopShownTimer(false);
				surveyCompleted = false;
				// Both timers start once the survey is visible; their intervals are seconds taken
				// from the survey's settings.
				startInteractionTimer(currentSurvey.interactionInterval);
				startCompleteTimer(currentSurvey.completeInterval);
				break;
			case SURVEY_COMPLETE:
				surveyCompleted = true;
				// Timers are cancelled before the listener is told, so none can fire again for
				// this survey.
				cancelTimers();
				notifyCompletion(currentSurvey.tagId, true);
				break;
			case SURVEY_ERROR:
				cancelTimers();
				notifyCompletion(currentSurvey.tagId, false);
				break;
			case SURVEY_USER_EVENT:
				if (surveyShown) {
					stopShownTimer(false);
					stopInteractionTimer(false);
					// The stop is needed because start does nothing while a timer exists; together
					// they restart the idle countdown from the user's latest action.
					startInteractionTimer(currentSurvey.interactionInterval);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * result appears only in the log; the listener receives the tag and the current ad content.
	 */
	private void notifyCompletion(String tagId, boolean result) {
		if (playerHandle.surveyListener != null) {
			logger.debug("Survey Completed: " + tagId
				+ ", Completion Status: " + result);
			playerHandle.surveyListener.onSurveyCompleted(tagId, adContent);
		}
	}
}
