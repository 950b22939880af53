/*
 * getDeviceId hashes the platform's unique id into six bytes, and formatDeviceId writes them as
 * text. getLocalAddress and getLocalInterface pick the IPv4 address to serve on, and getSsid
 * reports the Wi-Fi name. The interface property can pin the address choice to one named
 * interface.
 */
package com.galsario.airplay.screen;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Collections;

/**
 * The receiver's identity on the local network: its 6-byte device id and the address it serves
 * on.
 */
public final class DeviceIdProvider {
    /**
     * System property naming the one network interface to serve on (for example "lo" for runs
     * on this machine); without it the first active non-loopback interface is used.
     */
    public static final String INTERFACE_PROPERTY = "m360.interface";

    /**
     * A MAC-style id, stable for this device and app: the platform's unique id hashed, marked as
     * a locally administered unicast address.
     */
    public static byte[] getDeviceId(Context context) {
        byte[] id;
        try {
            // SHA-1 gives 20 bytes, and the first 6 are kept.
            id = Arrays.copyOf(MessageDigest.getInstance("SHA-1").digest(
                    DeviceInfo.getUniqueId(context).getBytes("UTF-8")), 6);
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        // Sets bit 1 (locally administered) and clears bit 0 (multicast). For example, a first
        // byte of 0x59 becomes 0x5B and then 0x5A.
        id[0] = (byte) ((id[0] | 0x02) & 0xFE);
        return id;
    }

    /**
     * For example "58:55:CA:1A:E2:88".
     */
    public static String formatDeviceId(byte[] id) {
        StringBuilder text = new StringBuilder();
        for (byte b : id) {
            // Adds a separator before every byte but the first; an empty id gives "".
            if (text.length() > 0) {
                text.append(':');
            }
            // Upper-case hex; masking keeps negative bytes positive, so -54 gives CA.
            text.append(String.format("%02X", b & 0xFF));
        }
        return text.toString();
    }

    /**
     * The IPv4 address to serve on, or null when there is none.
     */
    public static Datagram getLocalAddress() {
        String only = System.getProperty(INTERFACE_PROPERTY);
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // With the property set, only that interface counts, even if it is down or
                // loopback. Without it, down and loopback interfaces are skipped.
                if (only != null ? !only.equals(nif.getName()) : (!nif.isUp() || nif.isLoopback())) {
                    continue;
                }
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address instanceof Inet4Address) {
                        // Returns the first IPv4 address of the first matching interface, in the
                        // order the platform lists them; IPv6 addresses are passed over.
                        return new Datagram(address);
                    }
                }
            }
        } catch (SocketException e) {
            // no interfaces to look at
        }
        // Also reached when any interface check throws SocketException: the search stops with null
        // instead of trying the rest.
        return null;
    }

    /**
     * Like getLocalAddress, but the loopback address when there is no network.
     */
    public static Datagram getLocalInterface() {
        Datagram local = getLocalAddress();
        // Never returns null, so callers always have an address.
        return local != null ? local : new Datagram(InetAddress.getLoopbackAddress());
    }

    /**
     * The Wi-Fi network name as the platform gives it (possibly quoted), or "" when unknown.
     */
    public static String getSsid(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi != null ? wifi.getConnectionInfo() : null;
        // With no Wi-Fi service or connection info the result is "", and the name is not unquoted
        // here.
        String ssid = info != null ? info.getSSID() : null;
        return ssid != null ? ssid : "";
    }
}
