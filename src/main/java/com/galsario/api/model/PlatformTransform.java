/*
 * Converts Platform values to and from the decimal text of their ordinal, using a cached copy of
 * the constants.
 */
package com.galsario.api.model;

import org.simpleframework.xml.transform.Transform;

public class PlatformTransform implements Transform {

    final static Platform[] platforms = Platform.values();
    
    
    public Platform parseValue(String value) {
         // "3" maps to Windows; text outside 0 to 6 throws ArrayIndexOutOfBoundsException, and
         // non-numeric text throws NumberFormatException.
         return platforms[Integer.parseInt(value)];
    }

    public String formatValue(Platform value) {
        return Integer.toString(value.ordinal());
    }

    @Override
    public Object read(String value) {
        return parseValue(value);
    }

    @Override
    public String write(Object value) {
        return formatValue((Platform)value);
    }

}
