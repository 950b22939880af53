// Stands in for the ad SDK's player exception, which the plugin catches where the player declares none.
package com.calrefen.android.sdk;

public class YuMePlayerException extends RuntimeException {
}
