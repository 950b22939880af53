/*
 * One network contact, parsed from XML attributes into public fields: name, network kind, IPv4
 * address, port and adapter identifier.
 */
package com.galsario.api.model;

import java.net.Inet4Address;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "contact")
public class ContactEntry
{
	@Attribute(name = "name")
	public String		name;

	@Attribute(name = "kind")
	public NetworkKind	kind;

	// ip address
	@Attribute(name = "addr")
	public Inet4Address	address;

	/**
	 * All five attributes are required, so an element missing any of them fails to parse.
	 */
	@Attribute(name = "port")
	public int			port;

	// network adapter's physical address
	@Attribute(name = "macaddr")
	public Identifier	macAddress;
}
