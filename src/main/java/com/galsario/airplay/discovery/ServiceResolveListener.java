/*
 * Resolve callback that ServiceDiscoveryListener creates afresh for each found service; both its
 * failure and success callbacks have empty bodies, so resolution results are dropped.
 */
package com.galsario.airplay.discovery;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

class ServiceResolveListener implements NsdManager.ResolveListener
{
    final NsdAirPlayService owner;

    ServiceResolveListener( NsdAirPlayService _owner )
    {
        super();
        owner = _owner;
    }

    @Override
    public void onResolveFailed( NsdServiceInfo serviceInfo, int errorCode )
    {
    }

    @Override
    public void onServiceResolved( NsdServiceInfo serviceInfo )
    {
    }

}
