/*
 * Maps a user element with one required active attribute plus optional profile attributes, group
 * entries and a notification child. getGroups flattens the group entries into names, and
 * setNotification replaces the notification after reading.
 */
package com.galsario.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "user")
public class User implements Serializable {

    private static final long serialVersionUID = -717190781249153452L;

    /**
     * Required when reading, so a deserialized User has it set; isActive would throw
     * NullPointerException if it were null.
     */
    @Attribute
    protected String active;

    @Attribute(required = false)
    protected String email;

    @Attribute(required = false)
    protected String phone;

    @Attribute(required = false)
    protected String company;

    @Attribute(required = false)
    protected String country;

    @Attribute(required = false)
    protected String locale;

    @Attribute(required = false)
    private String displayName;

    /**
     * An absent level attribute leaves this at 0.
     */
    @Attribute(required = false)
    private int level;

    @ElementList(required = false)
    private List<DeviceName> groups;

    @Element(name = "notification", required = false)
    private InfoWrapper notification;

    public String getDisplayName() {
        return displayName;
    }

    public void setNotification(InfoWrapper notification) {
        this.notification = notification;
    }

    public int getLevel() {
        return level;
    }

    public String getEmail() {
        return email;
    }

    public boolean isActive() {
        // Exact, case-sensitive match: only "yes" is true, so "Yes" gives false.
        return active.equals("yes");
    }

    public String getPhone() {
        return phone;
    }

    public String getCompany() {
        return company;
    }

    public String getCountry() {
        return country;
    }

    public String getLocale() {
        return locale;
    }

    public List getGroups() {
        // Builds a new list of names on each call and returns null, not an empty list, when no
        // group entries were read.
        List<String> ids = null;
        if (groups != null && groups.size() > 0) {
            ids = new ArrayList<String>();
            for (DeviceName o : (List<DeviceName>)groups) {
                ids.add(o.getName());
            }
        }
        return ids;
    }

    public InfoWrapper getNotification() {
        return notification;
    }

}
