// Stands in for the ad SDK's device info.
package com.calrefen.android.plugin.sdk;

import java.util.List;

public class YuMeDeviceInfo {
	public String uuid, make, model, osPlatform, swVersion, hwVersion, serviceProvider, countryCode, state, city, postalCode;
	public int displayWidth, displayHeight;
	public YuMeDeviceType eType;
	public List supportedConnectionTypes;
}
