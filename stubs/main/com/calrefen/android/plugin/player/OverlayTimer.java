// Stands in for the ad SDK's timer overlay.
package com.calrefen.android.plugin.player;

final class OverlayTimer {
	boolean hidden;
}
