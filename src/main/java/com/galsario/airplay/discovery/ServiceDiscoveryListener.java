/*
 * Handles NsdManager discovery callbacks for the RAOP browse that NsdAirPlayService.startDiscovery
 * begins; only onServiceFound acts, handing each found service to the owner's NsdManager for
 * resolution, while the other callbacks, including failures and lost services, do nothing.
 */
package com.galsario.airplay.discovery;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

class ServiceDiscoveryListener implements NsdManager.DiscoveryListener
{
    /**
     * Supplies the NsdManager used to resolve found services.
     */
    final NsdAirPlayService owner;

    ServiceDiscoveryListener( NsdAirPlayService _owner )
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
        // A new listener for each service: NsdManager rejects a listener that is still resolving.
        owner.nsdManager.resolveService( serviceInfo, new ServiceResolveListener( owner ) );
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
