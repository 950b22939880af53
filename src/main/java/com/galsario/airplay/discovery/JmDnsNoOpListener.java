package com.galsario.airplay.discovery;

import a.a.k;
import a.a.n;

/**
 * Ignores every event; discovery adds interest without acting on results.
 */
class JmDnsNoOpListener implements n
{
    final RegistrarImpl owner;

    JmDnsNoOpListener( RegistrarImpl _owner )
    {
        super();
        owner = _owner;
    }

    @Override
    public void a( k event ) {}

    @Override
    public void b( k event ) {}

    @Override
    public void c( k event ) {}

}
