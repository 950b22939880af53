// Stands in for Google Play services' ad size.
package com.google.android.gms.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50), FULL_BANNER = new AdSize(468, 60), LEADERBOARD = new AdSize(728, 90),
			MEDIUM_RECTANGLE = new AdSize(300, 250), SMART_BANNER = new AdSize(-1, -2), WIDE_SKYSCRAPER = new AdSize(160, 600);
	/**
	 * Width and height are dropped here, while the real AdSize keeps them for getWidth and
	 * getHeight.
	 */
	public AdSize(int width, int height) {
	}
}
