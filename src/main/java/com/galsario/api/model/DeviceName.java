/*
 * A single name taken from required attribute a. DeviceInfo2 uses it for its remote wakeup
 * entries.
 */
package com.galsario.api.model;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root
public class DeviceName
{
	@Attribute(name = "a")
	private String	name;

	public String getName()
	{
		return name;
	}
}
