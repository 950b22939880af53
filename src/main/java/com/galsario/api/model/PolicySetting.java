/*
 * Optional mode and level of a policy. Each stays 0 when its element is absent, and SecurityPolicy
 * uses the same default.
 */
package com.galsario.api.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "setting")
public class PolicySetting
{
	@Element(name = "a", required = false)
	private int	mode	= 0;

	@Element(name = "b", required = false)
	private int	level	= 0;

	public int getMode()
	{
		return mode;
	}

	public int getLevel()
	{
		return level;
	}
}
