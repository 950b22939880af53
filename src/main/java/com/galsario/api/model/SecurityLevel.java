/*
 * Required integer level. SecurityPolicy reads it and uses 1 when the element is absent.
 */
package com.galsario.api.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "security")
public class SecurityLevel
{
	@Element(name = "a")
	private int	level;

	public int getLevel()
	{
		return level;
	}
}
