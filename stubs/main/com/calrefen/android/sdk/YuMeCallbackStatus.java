// Stands in for the ad SDK's callback results.
package com.calrefen.android.sdk;

public enum YuMeCallbackStatus {
	OK, ERROR
}
