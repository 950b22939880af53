/*
 * Adds no behaviour: it only passes its owning NsdAirPlayService to ServiceDiscoveryListener.
 */
package com.galsario.airplay.discovery;

/**
 * Used for AirPlay discovery; it does what the RAOP listener does, as a separate instance, since
 * NsdManager takes one listener per discovery.
 */
class AirPlayDiscoveryListener extends ServiceDiscoveryListener
{
    AirPlayDiscoveryListener( NsdAirPlayService _owner )
    {
        super( _owner );
    }
}
