/*
 * Maps an event element with a required result attribute and optional promocode, code and message
 * children; an absent child leaves its getter returning null. The step tasks read it from 200 and
 * 416 replies.
 */
package com.galsario.api.model;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "event")
public class Event {

    @Attribute(name = "result")
    private String result;

    @Element(name = "promocode", required = false)
    private CodeValue promoCode;

    @Element(name = "code", required = false)
    private CodeValue code;
    
    @Element(name = "message", required = false)
    private EventMessage message;

    public String getResult() {
        return result;
    }

    public CodeValue getPromoCode() {
        return promoCode;
    }

    public CodeValue getCode() {
        return code;
    }

    public EventMessage getMessage() {
        return message;
    }

}
