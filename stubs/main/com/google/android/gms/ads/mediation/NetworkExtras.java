// Stands in for Google Play services' network extras.
package com.google.android.gms.ads.mediation;

public interface NetworkExtras {
}
