/*
 * Response with a required header element and a required info element, so a missing one fails
 * parsing.
 */
package com.galsario.api.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class ResponseWrapper
{
	@Element(name = "a")
	private User		header;

	@Element(name = "b")
	private InfoWrapper	info;
}
