/*
 * Maps a message element with an optional title attribute and an optional text body.
 */
package com.galsario.api.model;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Text;

public class EventMessage {
    
    @Attribute(name = "title", required = false)
    private String title;

    @Text(empty = "", required = false)
    private String text;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    /**
     * Returns the same text as getText; there is no separate token field.
     */
    public String getToken() {
        return text;
    }
    
}
