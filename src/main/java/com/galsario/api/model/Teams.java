/*
 * Maps a teams element with required spid and stb_permission attributes and an optional inline
 * list of DeviceName entries.
 */
package com.galsario.api.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "teams")
public class Teams implements Serializable {

    private static final long serialVersionUID = 1L;

    @Attribute(name = "spid")
    private String providerId;

    @Attribute(name = "stb_permission")
    private String stbPermission;

    @ElementList(inline = true, required = false)
    private List<DeviceName> teams;

    public String getProviderId() {
        return providerId;
    }

    /**
     * Case-insensitive: "YES" and "yes" both give true; anything else, including null, gives
     * false.
     */
    public boolean isStbPermission() {
        return "yes".equalsIgnoreCase(stbPermission);
    }

    /**
     * Returns the raw entries as read, typed as a raw List.
     */
    public List getTeams() {
        return this.teams;
    }
}
