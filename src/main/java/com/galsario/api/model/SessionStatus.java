/*
 * Maps a Session element made of string child elements; all but ExtendedStatus are required, so
 * reading fails if any other is missing. Getters exist for only three fields, and toString gives a
 * one-line summary of the status fields.
 */
package com.galsario.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Session")
public class SessionStatus implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Read, but exposed by no getter and left out of toString.
     */
    @Element(name = "Id")
    private String sessionId;

    @Element(name = "Status")
    private String status;

    @Element(name = "ExtendedStatus", required = false)
    private String extendedStatus;

    @Element(name = "KeepAlivePeriod")
    private String keepAlivePeriod;

    @Element(name = "LastKAReceived")
    private String lastKeepAliveReceived;

    @Element(name = "LastStateChange")
    private String lastStateChange;

    @Element(name = "WakeableIn")
    private String wakeableIn;

    public String getExtendedStatus() {
        return extendedStatus;
    }

    public String getKeepAlivePeriod() {
        return keepAlivePeriod;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public String toString() {
        // Each part starts with a space, so the result looks like " Status:x ExtendedStatus:null
        // ...", with absent values printed as null.
        StringBuffer sb = new StringBuffer();
        sb.append(" Status:" + status);
        sb.append(" ExtendedStatus:" + extendedStatus);
        sb.append(" KeepAlivePeriod:" + keepAlivePeriod);
        sb.append(" LastKAReceived:" + lastKeepAliveReceived);
        sb.append(" LastStateChange:" + lastStateChange);
        sb.append(" WakeableIn:" + wakeableIn);

        return sb.toString();
    }
}
