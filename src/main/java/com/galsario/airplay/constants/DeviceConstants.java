/*
 * Groups fixed string names for device settings; the constructor sets each one and keeps the
 * ConfigHolder passed in as owner.
 */
package com.galsario.airplay.constants;

public class DeviceConstants {
	final ConfigHolder	owner;

	public final String	clientDeviceType;
	public final String	deviceScreenSize;
	public final String	deviceType;
	public final String	handset;
	public final String	tablet;

	public DeviceConstants(ConfigHolder owner) {
		this.owner = owner;
		this.clientDeviceType = "CLIENT_DEVICE_TYPE";
		this.deviceScreenSize = "DEVICE_SCREEN_SIZE";
		this.deviceType = "DEVICE_TYPE";
		this.handset = "Handset";
		this.tablet = "Tablet";	
	}
}
