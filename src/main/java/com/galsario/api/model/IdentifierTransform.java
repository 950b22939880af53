/*
 * Converts Identifier values to and from XML text: read builds one from the string through its
 * constructor, and write uses its toString.
 */
package com.galsario.api.model;

import org.simpleframework.xml.transform.Transform;

public class IdentifierTransform implements Transform {

    public Identifier parseValue(String value) {
        return  new Identifier(value);
    }

    public String formatValue(Identifier value) {
        return value.toString();
    }

    @Override
    public Object read(String value) {
        return parseValue(value);
    }

    @Override
    public String write(Object value) {
        // A value that is not an Identifier throws ClassCastException here.
        return formatValue((Identifier)value);
    }

}
