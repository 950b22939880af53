/*
 * Server description held in public fields. @Order fixes the order of the listed elements in the
 * XML.
 */
package com.galsario.api.model;

import java.util.ArrayList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(elements = { "asynchb", "name", "c", "d", "os", "contact" })
@Root(name = "server")
public class ServerInfo
{
	@Element(name = "asynchb", required = false)
	public ConnectState		connState;

	@Element(name = "name", required = false)
	public String			name;

	// Optional primitive fields stay 0 when their elements are absent.
	@Element(name = "c", required = false)
	public long				uptime;

	@Element(name = "d", required = false)
	public int				forceAuth;

	@Element(name = "os", required = false)
	public Platform			os;

	// Each contact appears as an ip entry inside a contact element. An absent list stays null.
	@ElementList(entry = "ip", name = "contact", required = false)
	public ArrayList<ContactEntry>	contacts;

	@Element(name = "sessioninfo", required = false)
	public SessionInfo		sessionInfo;
}
