/*
 * Converts IPv4 addresses to and from XML text, writing the dotted address from getHostAddress and
 * reading through InetAddress.getByName.
 */
package com.galsario.api.model;

import java.net.Inet4Address;
import java.net.UnknownHostException;

import org.simpleframework.xml.transform.Transform;

public class Inet4AddressTransform implements Transform {

    public String formatValue(Inet4Address value) {
        return value.getHostAddress();
    }

    public Inet4Address parseValue(String value) throws UnknownHostException {
        // A host name here can trigger a DNS lookup, and text that resolves to an IPv6 address
        // fails the cast with ClassCastException.
        return (Inet4Address) Inet4Address.getByName(value);
    }

    @Override
    public Object read(String value) throws UnknownHostException {
        return parseValue(value);
    }

    @Override
    public String write(Object value) {
        return formatValue((Inet4Address)value);
    }

}
