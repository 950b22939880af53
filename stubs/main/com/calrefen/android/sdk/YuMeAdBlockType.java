// Stands in for the ad SDK's ad block (slot) types.
package com.calrefen.android.sdk;

public enum YuMeAdBlockType {
	NONE, PREROLL, MIDROLL, POSTROLL, BANNER
}
