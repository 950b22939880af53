/*
 * Receives NsdManager's callbacks for the RAOP service that NsdAirPlayService registers on port
 * 47000; all four callbacks have empty bodies, so the outcome of registering or unregistering
 * changes nothing in the owner.
 */
package com.galsario.airplay.discovery;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

class RaopRegistrationListener implements NsdManager.RegistrationListener
{
    final NsdAirPlayService owner;

    RaopRegistrationListener( NsdAirPlayService _owner )
    {
        super();
        owner = _owner;
    }

    @Override
    public void onRegistrationFailed( NsdServiceInfo serviceInfo, int errorCode )
    {
    }

    @Override
    public void onServiceRegistered( NsdServiceInfo serviceInfo )
    {
    }

    @Override
    public void onServiceUnregistered( NsdServiceInfo serviceInfo )
    {
    }

    @Override
    public void onUnregistrationFailed( NsdServiceInfo serviceInfo, int errorCode )
    {
    }

}
