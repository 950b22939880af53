/*
 * JmDNS service listener that RegistrarImpl attaches for the AirPlay and RAOP types during
 * discovery; its added, removed and resolved callbacks all ignore their events.
 */
package com.galsario.airplay.discovery;

import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceListener;

class JmDnsNoOpListener implements ServiceListener
{
    final RegistrarImpl owner;

    JmDnsNoOpListener( RegistrarImpl _owner )
    {
        super();
        owner = _owner;
    }

    @Override
    public void serviceAdded( ServiceEvent event ) {}

    @Override
    public void serviceRemoved( ServiceEvent event ) {}

    @Override
    public void serviceResolved( ServiceEvent event ) {}

}
