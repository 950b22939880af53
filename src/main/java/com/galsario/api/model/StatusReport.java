/*
 * Maps a report with a required status element, a required items list and optional extras and
 * others lists of DeviceInfo. The getters return the lists as read, typed as raw List; an absent
 * optional list stays null.
 */
package com.galsario.api.model;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class StatusReport {

    @Element
    private MeetingInfo status;

    @ElementList
    private List<DeviceInfo> items;

    @ElementList(required = false)
    private List<DeviceInfo> extras;

    @ElementList(required = false)
    private List<DeviceInfo> others;

    public MeetingInfo getStatus() {
        return status;
    }

    public List getItems() {
        return items;
    }

    public List getExtras() {
        return extras;
    }

    public List getOthers() {
        return others;
    }

}
