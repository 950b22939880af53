/*
 * Maps an error element whose text body is the message returned by getMessage.
 */
package com.galsario.api.model;

import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(name = "error")
public class ErrorResponse {

    @Text
    private String message;

    public String getMessage() {
        return message;
    }
}
