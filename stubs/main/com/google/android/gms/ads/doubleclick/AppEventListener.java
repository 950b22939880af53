// Stands in for Google Play services' app event listener.
package com.google.android.gms.ads.doubleclick;

/**
 * Has no onAppEvent method, unlike the real interface.
 */
public interface AppEventListener {
}
