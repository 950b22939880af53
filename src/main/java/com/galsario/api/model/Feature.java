/*
 * Maps one feature element's text content to a name, which BaseRequest.hasFeature compares by
 * exact match.
 */
package com.galsario.api.model;

import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * A feature the server grants, by name, e.g. <feature>STE</feature>.
 */
@Root(name = "feature")
public class Feature {
    @Text
    private String name;

    public String getName() {
        return name;
    }
}
