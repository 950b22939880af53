/*
 * Maps an element holding an inline list of token text entries, which getTokens returns as read.
 */
package com.galsario.api.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class TokenList implements Serializable {

    private static final long serialVersionUID = 1L;

    @ElementList(inline = true, entry = "token")
    private List<String> tokens;

    public List getTokens() {
        return this.tokens;
    }
}
