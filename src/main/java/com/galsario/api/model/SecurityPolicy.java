/*
 * Policy with required name and type attributes and optional security and setting elements. The
 * getters hide absent elements behind default values.
 */
package com.galsario.api.model;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "policy")
public class SecurityPolicy
{
	@Attribute(name = "a")
	protected String			name;

	@Attribute(name = "b")
	protected String			type;

	@Element(name = "c", required = false)
	protected SecurityLevel		security;

	@Element(name = "d", required = false)
	protected PolicySetting		setting;

	public int getSecurityLevel()
	{
		// A missing security element gives level 1, while a missing setting element gives mode 0
		// and level 0.
		return (security == null) ? 1 : security.getLevel();
	}

	public int getSettingMode()
	{
		return (setting == null) ? 0 : setting.getMode();
	}

	public int getSettingLevel()
	{
		return (setting == null) ? 0 : setting.getLevel();
	}
}
