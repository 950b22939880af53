// Stands in for the ad SDK's banner view status listener.
package com.calrefen.android.sdk.banner;

public interface YuMeAdViewInterface {
}
