// Stands in for the ad SDK's connection info.
package com.calrefen.android.plugin.sdk;

import java.util.ArrayList;

class ConnectionInfo {
	YuMeConnectionType connectionType = YuMeConnectionType.NONE;
	int lineSpeedKbps;
	ArrayList<String> publicIpAddresses;
}
