/*
 * Optional inline list of Feature entries. Inline means the entries sit directly under the root
 * element with no wrapper, and absent entries leave the list null.
 */
package com.galsario.api.model;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class EntryList
{
	@ElementList(name = "a", inline = true, required = false)
	private List<Feature>	entries;

	public List<Feature> getEntries()
	{
		return entries;
	}
}
