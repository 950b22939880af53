/*
 * Optional inline list of RelayInfo entries. It is null when there are no entries, and getItems
 * returns it as a raw List.
 */
package com.galsario.api.model;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class RemoteList
{
	@ElementList(name = "a", inline = true, required = false)
	private List<RelayInfo>	items;

	public List getItems()
	{
		return items;
	}
}
