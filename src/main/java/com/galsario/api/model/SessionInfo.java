/*
 * Session details held in public fields, taken from nine required attributes of a sessioninfo
 * element. ServerInfo holds it as an optional child, but an element that is present and missing
 * any attribute fails to parse.
 */
package com.galsario.api.model;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "sessioninfo")
public class SessionInfo
{
	@Attribute(name = "a")
	public int		sessionPort;

	@Attribute(name = "b")
	public String	sessionHost;

	@Attribute(name = "c")
	public String	sessionToken;

	@Attribute(name = "d")
	public String	sessionName;

	@Attribute(name = "e")
	public String	sessionKey;

	@Attribute(name = "f")
	public String	sessionMode;

	@Attribute(name = "g")
	public String	sessionState;

	@Attribute(name = "h")
	public String	sessionRole;

	@Attribute(name = "i")
	public String	sessionTag;
}
