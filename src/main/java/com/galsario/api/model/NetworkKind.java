/*
 * Kinds of network path for a ContactEntry. XML kind values must match these names.
 */
package com.galsario.api.model;

public enum NetworkKind
{
	LAN, RELAY, WLAN
}
