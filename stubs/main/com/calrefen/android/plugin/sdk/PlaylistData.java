// Stands in for the ad SDK's playlist request data.
package com.calrefen.android.plugin.sdk;

import org.json.JSONObject;

final class PlaylistData {
	JSONObject requestJson;
}
