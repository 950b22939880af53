/*
 * Maps an error report: inline error elements become ErrorResponse entries, and an optional list
 * of named warning entries becomes DeviceName entries. The getters flatten those entries into
 * lists of plain strings and cache the result in the errors and warnings fields.
 */
package com.galsario.api.model;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class Diagnostics {

    /**
     * Reused across calls: each getter clears and refills the same list, so a list returned
     * earlier changes when the getter runs again.
     */
    private List errors;
    private List warnings;

    @ElementList(inline = true, required = false)
    private List<ErrorResponse> errorEntries;

    @ElementList(required = false)
    private List<DeviceName> warningEntries;

    public List getErrors() {
        // Returns null, not an empty list, when no error entries were read.
        List tmpErrors = null;
        if (errorEntries != null && errorEntries.size() > 0) {

            if (errors == null) {
                errors = new ArrayList<String>();
            } else {
                errors.clear();
            }

            for (ErrorResponse e : (List<ErrorResponse>)errorEntries) {
                errors.add(e.getMessage());
            }
            tmpErrors = errors;
        }
        return tmpErrors;
    }

    public List getWarnings() {
        List tmpWarnings = null;
        if (warningEntries != null && warningEntries.size() > 0) {
            if (warnings == null) {
                warnings = new ArrayList<String>();
            } else {
                warnings.clear();
            }
            for (DeviceName w : (List<DeviceName>)warningEntries) {
                warnings.add(w.getName());
            }
            tmpWarnings = warnings;
        }
        return tmpWarnings;
    }

}
