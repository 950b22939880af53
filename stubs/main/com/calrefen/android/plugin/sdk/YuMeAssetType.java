// Stands in for the ad SDK's asset types.
package com.calrefen.android.plugin.sdk;

public enum YuMeAssetType {
	IMAGE, VIDEO, MRAID
}
