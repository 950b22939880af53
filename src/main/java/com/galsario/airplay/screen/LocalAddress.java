package com.galsario.airplay.screen;

import java.net.InetAddress;

/**
 * A local network address as found by DeviceIdProvider.
 */
public class LocalAddress {
    public final InetAddress address;

    public LocalAddress(InetAddress address) {
        this.address = address;
    }
}
