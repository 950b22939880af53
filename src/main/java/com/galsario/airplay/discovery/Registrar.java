package com.galsario.airplay.discovery;

import java.net.InetAddress;

public interface Registrar
{

    /**
     * Unregister mDNS service for AirPlay and RAOP.
     */
    void unregister();

    /**
     * Register mDNS service for AirPlay and RAOP
     *
     * @param address IP Address
     * @param serviceName Service Name
     * @param deviceId Device ID
     * @param passwordProtected if password protected
     */
    void register( InetAddress address, String serviceName, String deviceId, boolean passwordProtected );
    /**
     * True while this registrar considers a service published.
     */
    boolean isRegistered();

    /**
     * Browses for both the AirPlay and RAOP service types.
     */
    void startDiscovery();

    void stopDiscovery();
    /**
     * True after startDiscovery took effect, until stopDiscovery.
     */
    boolean isDiscovering();
}
