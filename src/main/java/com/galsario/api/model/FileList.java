/*
 * Serializable holder for an optional inline list of session endpoints. DeviceInfo2.getFiles
 * unwraps it, and the list is null when no entries are present.
 */
package com.galsario.api.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class FileList implements Serializable
{
	private static final long	serialVersionUID	= 1L;

	@ElementList(name = "a", inline = true, required = false)
	private List<SessionEndpoint>	files;

	public List getFiles()
	{
		return files;
	}
}
