/*
 * Maps a subscription element with required label and level attributes, optional id and priority
 * attributes, and optional settings and schedule children.
 */
package com.galsario.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class Subscription implements Serializable {

    private static final long serialVersionUID = 1L;

    @Attribute
    private String label;

    @Attribute
    private int level;

    /**
     * Optional int: when the id attribute is absent this keeps its default of 0, so 0 cannot be
     * told apart from a missing id. The same holds for priority.
     */
    @Attribute(name = "id", required = false)
    private int identifier;

    @Attribute(required = false)
    private int priority;

    @Element(required = false)
    private AccountInfo settings;

    @Element(required = false)
    private DeviceInfo2 schedule;

    public String getLabel() {
        return label;
    }

    public int getLevel() {
        return level;
    }

    public int getIdentifier() {
        return identifier;
    }

    public int getPriority() {
        return priority;
    }

    public AccountInfo getSettings() {
        return settings;
    }

    public DeviceInfo2 getSchedule() {
        return schedule;
    }
}
