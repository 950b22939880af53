/*
 * Wrapper whose required info element carries an Info object, which getInfo returns unchanged.
 */
package com.galsario.api.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class InfoWrapper
{
	@Element(name = "info")
	private Info	info;

	public Info getInfo()
	{
		return info;
	}
}
