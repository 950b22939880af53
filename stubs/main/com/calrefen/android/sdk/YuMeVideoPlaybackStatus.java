// Stands in for the ad SDK's SDK player playback states.
package com.calrefen.android.sdk;

public enum YuMeVideoPlaybackStatus {
}
