package com.galsario.airplay.discovery;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

/**
 * Used for AirPlay discovery; every service found is passed on to be resolved.
 */
class AirPlayDiscoveryListener implements NsdManager.DiscoveryListener
{
    final NsdAirPlayService owner;

    AirPlayDiscoveryListener( NsdAirPlayService _owner )
    {
        super();
        owner = _owner;
    }

    @Override
    public void onDiscoveryStarted( String regType )
    {
    }

    @Override
    public void onDiscoveryStopped( String regType )
    {
    }

    @Override
    public void onServiceFound( NsdServiceInfo serviceInfo )
    {
        // One shared resolveListener; NsdManager may reject a resolve while another using it is
        // still running.
        owner.nsdManager.resolveService( serviceInfo, owner.resolveListener );
    }

    @Override
    public void onServiceLost( NsdServiceInfo serviceInfo )
    {
    }

    @Override
    public void onStartDiscoveryFailed( String regType, int errorCode )
    {
    }

    @Override
    public void onStopDiscoveryFailed( String regType, int errorCode )
    {
    }

}
