// Stands in for the ad SDK's platform layer (BSP) exception.
package com.calrefen.android.plugin.sdk;

class YuMeBSPException extends Exception {
}
