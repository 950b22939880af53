// Stands in for the ad SDK's storage info.
package com.calrefen.android.plugin.sdk;

class StorageInfo {
	float maxPersistentStorageMB;
}
