// Stands in for the ad SDK's app interface.
package com.calrefen.android.sdk;

import android.content.Context;

public interface YuMeAppInterface {
	Context YuMeApp_GetApplicationContext();
}
