// Stands in for the ad SDK's entry of the plugin configuration.
package com.calrefen.android.sdk;

public class PluginConfigInfo {
	public String className, version, name;
	public boolean isPluginFound;
}
