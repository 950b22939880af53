// Stands in for Google Play services' DFP ad request; the request is not sent.
package com.google.android.gms.ads.doubleclick;

import android.location.Location;

import com.google.android.gms.ads.mediation.NetworkExtras;

import java.util.Date;

public class PublisherAdRequest {
	/**
	 * These setters return nothing and store nothing, unlike the real Builder, whose setters
	 * return it for chaining.
	 */
	public static class Builder {
		public void setBirthday(Date birthday) {
		}

		public void setGender(int gender) {
		}

		public void setLocation(Location location) {
		}

		public void setPublisherProvidedId(String id) {
		}

		public void addKeyword(String keyword) {
		}

		public void addNetworkExtras(NetworkExtras extras) {
		}

		public void addTestDevice(String deviceId) {
		}

		public void tagForChildDirectedTreatment(boolean childDirected) {
		}

		public void setManualImpressionsEnabled(boolean enabled) {
		}

		public PublisherAdRequest build() {
			return new PublisherAdRequest();
		}
	}
}
