// Stands in for the ad SDK's download states.
package com.calrefen.android.sdk;

public enum YuMeDownloadStatus {
	NONE
}
