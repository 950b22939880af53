/*
 * XML wrapper whose required list holds the device items. getItems returns that list as a raw
 * List.
 */
package com.galsario.api.model;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class DeviceList
{
	@ElementList(name = "a")
	private List<DeviceInfo>	items;

	public List getItems()
	{
		return items;
	}
}
