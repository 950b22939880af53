/*
 * Maps a device element whose hostname, uuid and port attributes are required and whose other
 * attributes are optional strings. Two getters derive values from the raw text: getMacAddress
 * turns colon-separated hex into bytes through hexToBytes, and isEnabled turns the enabled text
 * into a flag.
 */
package com.galsario.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root
public class DeviceInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    @Attribute
    private String hostname;

    @Attribute
    private String uuid;

    @Attribute
    private int port;

    @Attribute(required = false)
    private String owner;

    @Attribute(required = false)
    private String address;

    @Attribute(required = false)
    private String macAddress;

    @Attribute(required = false)
    private String enabled;

    @Attribute(required = false)
    private String version;

    @Attribute(required = false)
    private String tag;

    /**
     * Reads two hex digits per byte; an odd trailing digit is dropped, and a non-hex pair throws
     * NumberFormatException.
     */
    private static byte[] hexToBytes(String s) {
        int len = s.length() / 2;
        byte[] bytes = new byte[len];
        for (int i = 0; i < len; i++) {
            String hex = s.substring(i * 2, i * 2 + 2);
            // Integer.valueOf parses the pair as 0 to 255 and byteValue keeps the low 8 bits, so
            // "ff" becomes -1.
            bytes[i] = Integer.valueOf(hex, 16).byteValue();
        }

        return bytes;
    }

    public String getHostname() {
        return hostname;
    }

    public String getUuid() {
        return uuid;
    }

    public String getOwner() {
        return owner;
    }

    public int getPort() {
        return port;
    }

    public String getAddress() {
        return address;
    }

    public byte[] getMacAddress() {
        // With no macAddress attribute this yields six zero bytes; "00:1a:2b:3c:4d:5e" becomes
        // "001a2b3c4d5e", twelve digits, six bytes.
        return macAddress != null ? hexToBytes(macAddress.replaceAll(":", "")) : new byte[6];
    }

    public boolean isEnabled() {
        // Only the exact text "1" counts as enabled; an absent attribute or any other text gives
        // false.
        return enabled != null && "1".equalsIgnoreCase(enabled);
    }

    public String getVersion() {
        return version;
    }

    public String getTag() {
        return tag;
    }
}
