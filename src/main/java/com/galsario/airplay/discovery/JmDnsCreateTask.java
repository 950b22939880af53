/*
 * Creates the JmDNS instance for a RegistrarImpl, bound to the registrar's address, while holding
 * the registrar's monitor that ensureJmDns waits on.
 */
package com.galsario.airplay.discovery;

import java.io.IOException;

import javax.jmdns.JmDNS;

class JmDnsCreateTask implements Runnable
{
    final RegistrarImpl owner;

    JmDnsCreateTask( RegistrarImpl _owner )
    {
        super();
        owner = _owner;
    }

    @Override
    public void run()
    {
        synchronized ( owner ) {
            try {
                owner.jmDns = JmDNS.create( owner.address );
            }
            catch ( IOException e ) {
                RegistrarImpl.LOG.warn( "Create JmDNS failed", e );
            }
            finally {
                // In finally so the thread waiting in ensureJmDns also wakes when creation fails.
                owner.notifyAll();
            }
        }
    }
}
