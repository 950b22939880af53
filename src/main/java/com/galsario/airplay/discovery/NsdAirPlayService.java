/*
 * Advertises this device through Android's NsdManager as two DNS-SD services, AirPlay on port 7000
 * and RAOP on port 47000, and browses for both types. register builds each NsdServiceInfo,
 * attaches a TXT record by reflection and hands it to NsdManager with its own listener; unregister
 * and stopDiscovery must pass back those same listener objects, so they are kept in fields. The
 * registered and discovering flags record only that requests were issued, since no listener
 * callback updates them.
 */
package com.galsario.airplay.discovery;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import com.galsario.airplay.screen.DeviceInfo;
import com.galsario.log.Logger;

import java.lang.reflect.Method;
import java.net.InetAddress;

/**
 * Registrar backed by Android NsdManager. Here registered is set after RAOP registration and
 * cleared by unregister.
 */
public class NsdAirPlayService implements Registrar
{
    private static final Logger LOG = Logger.create( "AirPlay", Logger.LEVEL_DEBUG );

    private String deviceId = "";
    private InetAddress address = null;

    private boolean registered = false;
    private boolean discovering = false;

    // Nsd variables
    NsdManager nsdManager;

    /**
     * Each registration and each discovery gets its own listener object, because NsdManager binds
     * a listener to one request and the same object must be passed back to unregister or stop it.
     */
    private NsdManager.RegistrationListener registrationListener = new AirPlayRegistrationListener( this );
    private NsdManager.RegistrationListener raopRegistrationListener = new RaopRegistrationListener( this );

    private NsdManager.DiscoveryListener airplayDiscoveryListener = new AirPlayDiscoveryListener( this );
    private NsdManager.DiscoveryListener raopDiscoveryListener = new ServiceDiscoveryListener( this );

    NsdManager.ResolveListener resolveListener = new ServiceResolveListener( this );

    public NsdAirPlayService( Context _context )
    {
        super();

        nsdManager = (NsdManager)_context.getSystemService( Context.NSD_SERVICE );
    }

    @Override
    public void unregister() {
        // unregister and close
        try {
            // NsdManager throws IllegalArgumentException for a listener it does not hold, as after
            // a failed or never-made registration; each call is caught separately so the RAOP
            // unregister still runs.
            nsdManager.unregisterService( registrationListener );
        }
        catch ( IllegalArgumentException e ) {
            // ignore
        }
        try {
            nsdManager.unregisterService( raopRegistrationListener );
        }
        catch ( IllegalArgumentException e ) {
            // ignore
        }

        registered = false;
    }

    @Override
    public void register( InetAddress _address, String _serviceName, String _deviceId, boolean _passwordProtected )
   {
        // Stored first because the RAOP name below is built from deviceId; a null _deviceId makes
        // that replace call throw.
        address = _address;
        deviceId = _deviceId;

        // generate AirPlay service info
        NsdServiceInfo serviceInfo = new NsdServiceInfo();
        serviceInfo.setHost( address );
        serviceInfo.setPort( 7000 );
        // The advertised name comes from DeviceInfo.getDeviceName().
        serviceInfo.setServiceName( DeviceInfo.getDeviceName() );
        serviceInfo.setServiceType( "_airplay._tcp" );

        try {
            // reflected calls
            Class<?> clsDnsSdTxtRecord = Class.forName( "android.net.nsd.DnsSdTxtRecord" );
            Object record = clsDnsSdTxtRecord.getConstructor().newInstance();
            Method methodSet = clsDnsSdTxtRecord.getMethod( "set", String.class, String.class );
            methodSet.invoke( record, "rmodel", "PC1,1" );
            methodSet.invoke( record, "model", "AppleTV3,1" );
            // AirPlay encodes the password flag as "1" or "0", whereas the RAOP record below uses
            // "true" or "false".
            methodSet.invoke( record, "pw", ( _passwordProtected ) ? "1" : "0" );
            methodSet.invoke( record, "features", "0x100029FF" );
            methodSet.invoke( record, "deviceid", deviceId );
            methodSet.invoke( record, "srcvers", "150.33" );

            NsdServiceInfo.class.getMethod( "setTxtRecord", clsDnsSdTxtRecord ).invoke( serviceInfo, record );
        }
        catch ( Exception e ) {
            LOG.error( "Register airplay failed", e );
        }

        // register service
        if ( serviceInfo.getServiceName() != null ) {
            nsdManager.registerService( serviceInfo, NsdManager.PROTOCOL_DNS_SD, registrationListener );
            if ( LOG.isInfoEnabled() )
                LOG.info( "Register for AIRPLAY" );
        }

        // generate RAOP service info
        serviceInfo = new NsdServiceInfo();
        serviceInfo.setHost( address );
        serviceInfo.setPort( 47000 );
        // Colons are stripped from the device ID: "AA:BB:CC:DD:EE:FF" with a device name "Den"
        // gives "AABBCCDDEEFF@Den".
        serviceInfo.setServiceName( String.format( "%s@%s", deviceId.replace( ":", "" ), DeviceInfo.getDeviceName() ) );
        serviceInfo.setServiceType( "_raop._tcp" );

        try {
            // reflected calls
            Class<?> clsDnsSdTxtRecord = Class.forName( "android.net.nsd.DnsSdTxtRecord" );
            Object record = clsDnsSdTxtRecord.getConstructor().newInstance();
            Method methodSet = clsDnsSdTxtRecord.getMethod( "set", String.class, String.class );
            methodSet.invoke( record, "sr", "44100" );
            methodSet.invoke( record, "ch", "2" );
            methodSet.invoke( record, "vn", "65537" );
            methodSet.invoke( record, "txtvers", "1" );
            methodSet.invoke( record, "rmodel", "PC1,1" );
            methodSet.invoke( record, "am", "AppleTV3,1" );
            methodSet.invoke( record, "sf", "0x4" );
            methodSet.invoke( record, "md", "0,1,2" );
            methodSet.invoke( record, "tp", "UDP" );
            methodSet.invoke( record, "cn", "0,1,2,3" );
            methodSet.invoke( record, "et", "0,3,5" );
            methodSet.invoke( record, "pw", ( _passwordProtected ) ? "true" : "false" );
            methodSet.invoke( record, "sv", "false" );
            methodSet.invoke( record, "vs", "150.33" );
            methodSet.invoke( record, "ss", "16" );
            methodSet.invoke( record, "da", "true" );

            NsdServiceInfo.class.getMethod( "setTxtRecord", clsDnsSdTxtRecord ).invoke( serviceInfo, record );
        }
        catch ( Exception e ) {
            LOG.error( "Register raop failed", e );
        }

        // register service
        if ( serviceInfo.getServiceName() != null ) {
            nsdManager.registerService( serviceInfo, NsdManager.PROTOCOL_DNS_SD, raopRegistrationListener );
            if ( LOG.isInfoEnabled() )
                LOG.info( "Register for RAOP" );

            registered = true;
        }
    }

    @Override
    public boolean isRegistered()
    {
        return registered;
    }

    /**
     * Reusing a listener that is still discovering makes NsdManager throw
     * IllegalArgumentException, so a second call needs stopDiscovery first; discovering is set
     * before any onDiscoveryStarted callback arrives.
     */
    @Override
    public void startDiscovery()
    {
        nsdManager.discoverServices( "_airplay._tcp", NsdManager.PROTOCOL_DNS_SD, airplayDiscoveryListener );
        nsdManager.discoverServices( "_raop._tcp", NsdManager.PROTOCOL_DNS_SD, raopDiscoveryListener );

        discovering = true;
    }

    @Override
    public void stopDiscovery()
    {
        // Ignoring IllegalArgumentException lets a stop run when discovery never started, and the
        // flag is still cleared.
        try {
            nsdManager.stopServiceDiscovery( airplayDiscoveryListener );
        }
        catch ( IllegalArgumentException e ) {
            // ignore
        }
        try {
            nsdManager.stopServiceDiscovery( raopDiscoveryListener );
        }
        catch ( IllegalArgumentException e ) {
            // ignore
        }

        discovering = false;
    }

    @Override
    public boolean isDiscovering()
    {
        return discovering;
    }
}
