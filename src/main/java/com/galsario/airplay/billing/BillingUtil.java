/*
 * Package-private class that declares no members.
 */
package com.galsario.airplay.billing;

class BillingUtil {
	 
}
