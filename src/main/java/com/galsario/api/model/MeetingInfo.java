/*
 * Reads the optional policy attribute of a status element; when the attribute is absent the int
 * keeps its default of 0.
 */
package com.galsario.api.model;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * The <status> element of a server status report; a policy flag of 1 asks the client to fetch
 * the security policy.
 */
@Root(name = "status")
public class MeetingInfo {
    @Attribute(name = "policy", required = false)
    private int policyFlag;

    public int getPolicyFlag() {
        return policyFlag;
    }
}
