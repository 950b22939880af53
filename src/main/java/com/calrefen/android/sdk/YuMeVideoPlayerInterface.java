package com.calrefen.android.sdk;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * This interface is used for players by SDK to interact with player created outside of YuMeSDK 
 * e.g. custom player, ad server providing player etc.
 */
public interface YuMeVideoPlayerInterface {
	

	/**
	 * @throws													: throws YuMePlayerException if non- recoverable error occurs.
	 */
	public RelativeLayout YuMeVideoPlayer_Start(String mediaURL,boolean isFullScreen,int toggle,YuMeSDKVideoPlayerInterface sdkPlayerInterface) throws YuMePlayerException;
	
	/**
	 * 
	 * @return													: Callback status is used to check whether function is called successfully or not. e.g.
	 * if function is called before Start function has been called then YuMeCallbackStatus would return FAILURE
	 */

	public YuMeCallbackStatus YuMeVideoPlayer_HandleEvent(YuMeEventType event);    
	
	
	/**
	 * 
	 * @param responseList
	 */
	public void YuMeVideoPlayer_SetCreativesInfo(ArrayList responseList)  throws YuMePlayerException;
	
	
	/**
	 * @param parentView										: parent view on which player view should be added.
	 * @throws													: throws YuMePlayerException if non- recoverable error occurs.
	 */
	public YuMeCallbackStatus YuMeVideoPlayer_SetParentView(FrameLayout parentView) throws YuMePlayerException;
	
	/**
	 * 
	 * @return													: list of mimeTypes supported by the player.
	 */
	public List YuMeVideoPlayer_GetSupportedMimeTypes();
	
	/**
	 * 
	 * @return													: Callback status is used to check whether function is called successfully or not. e.g. 
	 * if function is called before Start function has been called then YuMeCallbackStatus would return FAILURE
	 */
	public YuMeCallbackStatus YuMeVideoPlayer_Pause();

	/**
	 * 
	 * @return													: Callback status is used to check whether function is called successfully or not. e.g. 
	 * if function is called before Start function has been called then YuMeCallbackStatus would return FAILURE
	 */
	public YuMeCallbackStatus YuMeVideoPlayer_Resume();


	/**
	 * 
	 * @return													: Callback status is used to check whether function is called successfully or not. e.g. 
	 * if function is called before Start function has been called then YuMeCallbackStatus would return FAILURE
	 */
	public YuMeCallbackStatus YuMeVideoPlayer_Stop();

	/**
	 * 
	 * @return													: Callback status is used to check whether function is called successfully or not. e.g. 
	 * if function is called before Start function has been called then YuMeCallbackStatus would return FAILURE
	 */
	public YuMeCallbackStatus YuMeVideoPlayer_Replay();
	
	/**
	 * 
	 * @param videoResolution									: create array to set video width and height
	 * 															Array[0] = width
	 * 															Array[1] = height															
	 * @return													: Callback status is used to check whether function is called successfully or not. e.g. 
	 * if function is called before Start function has been called then YuMeCallbackStatus would return FAILURE
	 */
	public YuMeCallbackStatus YuMeVideoPlayer_GetVideoResolution(int videoResolution[]);
	
	/**
	 * 
	 * @return													: duration of video
	 */
	public int YuMeVideoPlayer_GetDuration();
	
	/**
	 * 
	 * @return													: current position of video is getting played
	 */
	public int YuMeVideoPlayer_GetCurrentPosition();
	
	
	

}
