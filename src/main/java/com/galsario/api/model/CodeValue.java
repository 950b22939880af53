/*
 * Maps an element whose text is the code value, with an optional until attribute kept as an
 * unparsed string that stays null when absent.
 */
package com.galsario.api.model;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root
public class CodeValue {
    
    @Attribute(name = "until", required = false)
    private String until;
    
    @Text
    private String  value;

    public String getUntil() {
        return until;
    }

    public String getValue() {
        return value;
    }

}
