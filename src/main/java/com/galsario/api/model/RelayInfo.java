/*
 * Serializable relay endpoint read from XML attributes. Only port is required; the other fields
 * stay null when their attributes are absent.
 */
package com.galsario.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "relay")
public class RelayInfo implements Serializable
{
	private static final long	serialVersionUID	= 1L;

	@Attribute(name = "a", required = false)
	private String				host;

	@Attribute(name = "b", required = false)
	private String				username;

	@Attribute(name = "c", required = false)
	private String				token;

	@Attribute(name = "d")
	private int					port;

	@Attribute(name = "e", required = false)
	private String				region;

	@Attribute(name = "f", required = false)
	private String				zone;

	@Attribute(name = "g", required = false)
	private String				proxy;

	/**
	 * Held as an Integer so that an absent attribute stays null. isUseApiAddr gives false for
	 * null, zero or a negative value and true for any positive value, so 1 gives true.
	 */
	@Attribute(name = "useapiaddr", required = false)
	private Integer				useApiAddr;

	public String getHost()
	{
		return host;
	}

	public int getPort()
	{
		return port;
	}

	public String getToken()
	{
		return token;
	}

	public String getUsername()
	{
		return username;
	}

	public String getRegion()
	{
		return region;
	}

	public String getZone()
	{
		return zone;
	}

	public String getProxy()
	{
		return proxy;
	}

	public boolean isUseApiAddr()
	{
		return useApiAddr != null && useApiAddr.intValue() > 0;
	}
}
