/*
 * Serializable address, port and session id, read from the three required attributes of a file
 * element.
 */
package com.galsario.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "file")
public class SessionEndpoint implements Serializable
{
	private static final long	serialVersionUID	= 1L;

	@Attribute(name = "a")
	private String				address;

	@Attribute(name = "b")
	private int					port;

	@Attribute(name = "c")
	private String				sessionId;

	public String getAddress()
	{
		return address;
	}

	public String getSessionId()
	{
		return sessionId;
	}

	public int getPort()
	{
		return port;
	}

	public String toString()
	{
		final StringBuffer buffer = new StringBuffer();

		buffer.append(" IP:<" + address + ":" + port + "> ");
		buffer.append("SessionId:" + sessionId);
		return buffer.toString();
	}
}
