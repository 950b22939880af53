/*
 * Holds one InetAddress in a public final field, as returned by the address lookups.
 */
package com.galsario.airplay.screen;

import java.net.InetAddress;

/**
 * A local network address as found by DeviceIdProvider.
 */
public class Datagram {
    public final InetAddress address;

    public Datagram(InetAddress address) {
        this.address = address;
    }
}
