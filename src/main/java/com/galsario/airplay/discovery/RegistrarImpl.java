/*
 * Advertises the AirPlay (port 7000) and RAOP (port 47000) services through one JmDNS instance
 * bound to the chosen address, and browses for both types with a listener that ignores events. The
 * JmDNS object is created lazily by ensureJmDns, which starts JmDnsCreateTask on another thread
 * and blocks on this object's monitor until that task notifies; address must be set beforehand
 * because the task reads it. register does nothing when no setting changed, re-registers when
 * settings change, and opens a fresh JmDNS when the address changes.
 */
package com.galsario.airplay.discovery;

import android.content.Context;

import com.galsario.log.Logger;

import java.io.IOException;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceListener;

public class RegistrarImpl implements Registrar
{
    /**
     * Package-visible so JmDnsCreateTask can log creation failures.
     */
    static final Logger LOG = Logger.create( "AirPlay", Logger.LEVEL_DEBUG );

    private String serviceName = "";
    private String deviceId = "";
    /**
     * Read by JmDnsCreateTask when it creates JmDNS, so it must hold the target address before
     * ensureJmDns runs.
     */
    InetAddress address = null;

    /**
     * Set by JmDnsCreateTask under this object's monitor and nulled by closeJmDns; null means no
     * instance is open.
     */
    JmDNS jmDns;
    private ServiceInfo airplayService;
    private ServiceInfo raopService;

    private boolean passwordProtected = false;
    private boolean discovering = false;

    private ServiceListener listener = new JmDnsNoOpListener( this );

    public RegistrarImpl( Context _context )
    {
        super();
    }

    /**
     * Returns true at once if an instance exists; otherwise blocks until JmDnsCreateTask finishes
     * and reports whether creation succeeded.
     */
    private boolean ensureJmDns()
    {
        boolean result = true;

        if ( jmDns == null ) {
            // wait jmDns opened
            synchronized ( this ) {
                // open jmDns; started under the lock, so its notifyAll cannot come before the wait
                new Thread( new JmDnsCreateTask( this ) ).start();
                try {
                    this.wait();
                }
                catch ( InterruptedException e ) {
                    // An interrupt ends the wait early, so the check below may see null while the
                    // creator thread is still running.
                    LOG.warn( "Wait for JmDNS creation interrupted", e );
                }
            }

            result = ( jmDns != null );
        }

        return result;
    }

    private void closeJmDns()
    {
        if ( jmDns != null ) {
            jmDns.unregisterAllServices();
            try {
                jmDns.close();
            }
            catch ( IOException e ) {
                LOG.warn( "Close JmDNS failed", e );
            }
            // Nulling the field makes the next ensureJmDns build a new instance; the ServiceInfo
            // fields are left as they are.
            jmDns = null;
        }
    }

    @Override
    public void unregister()
    {
        // If none is open, an instance is created here and closed again at the end; the
        // ServiceInfo fields are cleared whether or not opening succeeds.
        ensureJmDns();

        if ( airplayService != null ) {
            if ( LOG.isInfoEnabled() )
                LOG.info( "Unregister AIRPLAY" );
            if ( jmDns != null )
                jmDns.unregisterService( airplayService );
            airplayService = null;
        }

        if ( raopService != null ) {
            if ( LOG.isInfoEnabled() )
                LOG.info( "Unregister RAOP" );
            if ( jmDns != null )
                jmDns.unregisterService( raopService );
            raopService = null;
        }

        closeJmDns();
    }

    @Override
    public void register( InetAddress _address, String _serviceName, String _deviceId, boolean _passwordProtected )
    {
        assert ( _address != null );
        assert ( _serviceName != null );
        assert ( _deviceId != null );

        // Same address and same settings return early; same address with any changed value
        // unregisters first; a new address only closes JmDNS, because both services below are
        // rebuilt on the new instance.
        if ( isRegistered() ) {
            if ( address.equals( _address ) ) {
                if ( serviceName.equals( _serviceName )
                        && deviceId.equals( _deviceId )
                        && passwordProtected == _passwordProtected ) {
                    return; // already registered
                }
                if ( LOG.isInfoEnabled() )
                    LOG.info( "Re-register service for configuration changed" );
                unregister();
            }
            else {
                // changed address
                closeJmDns();
            }
        }

        address = _address; // assign before ensureJmDns
        serviceName = _serviceName;
        deviceId = _deviceId;
        passwordProtected = _passwordProtected;

        if ( !ensureJmDns() ) {
            LOG.warn( "Open failed, please retry later ..." );
            return;
        }

        // generate AirPlay service info
        Map<String, String> txt = new HashMap<String, String>();
        txt.put( "deviceid", deviceId );
        txt.put( "features", "0x100029FF" );
        txt.put( "model", "AppleTV3,2" );
        txt.put( "pw", ( passwordProtected ) ? "true" : "false" );
        txt.put( "rhd", "1.9.4" );
        txt.put( "srcvers", "150.33" );
        txt.put( "vv", "1" );

        // Weight and priority are both 0; the ServiceInfo is stored before registering, so
        // isRegistered reports true even when registerService throws.
        airplayService = ServiceInfo.create( "_airplay._tcp.local.", serviceName, 7000, 0, 0, txt );
        try {
            jmDns.registerService( airplayService );
            if ( LOG.isInfoEnabled() )
                LOG.info( "Register for AIRPLAY at " + jmDns.getInetAddress() );
        }
        catch ( IOException e ) {
            LOG.warn( "Register airplay failed", e );
        }
        catch ( IllegalStateException e ) {
            LOG.warn( "Register airplay failed", e );
        }

        // generate RAOP service info
        txt = new HashMap<String, String>();
        txt.put( "am", "AppleTV3,2" );
        txt.put( "ch", "2" );
        txt.put( "cn", "1,3" );
        txt.put( "da", "true" );
        txt.put( "et", "0,3,5" );
        txt.put( "md", "0,1,2" );
        txt.put( "pw", ( passwordProtected ) ? "true" : "false" );
        txt.put( "rhd", "1.9.4" );
        txt.put( "sf", "0x4" );
        txt.put( "sr", "44100" );
        txt.put( "ss", "16" );
        txt.put( "sv", "false" );
        txt.put( "tp", "UDP" );
        txt.put( "txtvers", "1" );
        txt.put( "vn", "65537" );
        txt.put( "vs", "150.33" );
        txt.put( "vv", "1" );

        // Colons are stripped from the device ID, so "AA:BB:CC:DD:EE:FF" with name "Den" becomes
        // "AABBCCDDEEFF@Den".
        raopService = ServiceInfo.create( "_raop._tcp.local.", String.format( "%s@%s", deviceId.replace( ":", "" ), serviceName ), 47000, 0, 0, txt );
        try {
            jmDns.registerService( raopService );
            if ( LOG.isInfoEnabled() )
                LOG.info( "Register for RAOP at " + jmDns.getInetAddress() );
        }
        catch ( IOException e ) {
            LOG.warn( "Register raop failed", e );
        }
    }

    @Override
    public boolean isRegistered()
    {
        // True once register has built either ServiceInfo, until unregister clears both.
        return ( airplayService != null ) || ( raopService != null );
    }

    @Override
    public void startDiscovery()
    {
        ensureJmDns();

        // discovering is set only when JmDNS could be opened.
        if ( jmDns != null ) {
            jmDns.addServiceListener( "_airplay._tcp.local.", listener );
            jmDns.addServiceListener( "_raop._tcp.local.", listener );

            discovering = true;
        }
    }

    @Override
    public void stopDiscovery()
    {
        // The flag is cleared even when no JmDNS is open.
        if ( jmDns != null ) {
            jmDns.removeServiceListener( "_airplay._tcp.local.", listener );
            jmDns.removeServiceListener( "_raop._tcp.local.", listener );
        }

        discovering = false;
    }

    @Override
    public boolean isDiscovering()
    {
        return discovering;
    }
}
