/*
 * Checks that every resource id in the generated R classes agrees with the ids written in the
 * hand-kept id classes. For each row of TYPES it reads the matching source file as plain text and
 * collects two maps with the ENTRY pattern: name to id and id to name. It then loads the nested R
 * class by reflection and compares each public static field against those maps.
 */
package com.galsario.airplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * The generated R must keep the ids that the first commit's id classes give. Those classes are read
 * as source text, since their package is not compiled yet.
 */
public class ResourceIdsTest {

    /**
     * Each row pairs an R nested class name with the source file, under
     * src/main/java/com/galsario/airplay, whose int constants give that type's ids.
     */
    private static final String[][] TYPES = {
        {"drawable", "DrawableResIds"}, {"layout", "LayoutResIds"}, {"anim", "AnimResIds"},
        {"xml", "XmlResources"}, {"color", "ColorResIds"}, {"string", "StringResources"},
        {"integer", "IntegerResIds"}, {"array", "ArrayResIds"}, {"dimen", "DimenResIds"},
        {"style", "StyleResources"}, {"menu", "MainActivityResIds"}, {"id", "IdResIds"},
    };

    /**
     * Captures a constant name and a hex literal of 0x7f followed by exactly six hex digits;
     * constants written any other way are never collected.
     */
    private static final Pattern ENTRY = Pattern.compile("int\\s+(\\w+)\\s*=\\s*(0x7f[0-9a-fA-F]{6})");

    @Test
    public void generatedIdsMatchGivenIds() throws Exception {
        for (String[] type : TYPES) {
            String source = new String(Files.readAllBytes(
                    Paths.get("src/main/java/com/galsario/airplay", type[1] + ".java")), "UTF-8");
            Map<String, Integer> byName = new HashMap<>();
            Map<Integer, String> byValue = new HashMap<>();
            Matcher m = ENTRY.matcher(source);
            while (m.find()) {
                // Integer.decode reads the 0x prefix as hex. A name written twice keeps its later
                // value in byName, and a value shared by two names keeps the later name in
                // byValue.
                int value = Integer.decode(m.group(2));
                byName.put(m.group(1), value);
                byValue.put(value, m.group(1));
            }
            Class<?> r;
            try {
                r = Class.forName("com.galsario.m360.free.R$" + type[0]);
            } catch (ClassNotFoundException e) {
                continue; // no resource of this type is written
            }
            for (Field field : r.getFields()) {
                Integer given = byName.get(field.getName());
                String where = "R." + type[0] + "." + field.getName();
                if (given != null) {
                    // getInt(null) reads the static field, and a listed name must keep exactly its
                    // listed id.
                    assertEquals(where, given.intValue(), field.getInt(null));
                } else {
                    // an unlisted resource must not take an id that is given to another name
                    assertNull(where, byValue.get(field.getInt(null)));
                }
            }
        }
    }
}
