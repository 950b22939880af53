// Stands in for the ad SDK's transition effects.
package com.calrefen.android.plugin.sdk;

enum YuMeTransitionEffect {
	NONE
}
