// Stands in for the ad SDK's ad state.
package com.calrefen.android.plugin.sdk;

final class AdState {
	AdErrorType errorType = AdErrorType.NONE;
}
