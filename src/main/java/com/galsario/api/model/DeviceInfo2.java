/*
 * Device record mapped from XML attributes and child lists. Several values arrive as strings and
 * are converted in the getters. Numbers are parsed with a fallback value, flags are compared
 * against fixed words in any letter case, and the enabled flag becomes a three-state Boolean. The
 * optional lists and the file list stay null when their elements are absent.
 */
package com.galsario.api.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class DeviceInfo2 implements Serializable
{
	private static final long	serialVersionUID	= 1L;

	@Attribute(name = "a")
	private String				displayName;

	@Attribute(name = "b")
	private String				hostname;

	@Attribute(name = "c")
	private String				count;

	@Attribute(name = "d")
	private int					version;

	@Attribute(name = "e")
	private String				state;

	@Attribute(name = "f")
	private String				priority;

	@Attribute(name = "g")
	private String				powerState;

	@Attribute(name = "h")
	private String				macAddress;

	@Attribute(name = "i", required = false)
	private String				nickname;

	@Attribute(name = "j", required = false)
	private String				model;

	@Attribute(name = "k", required = false)
	private String				wakeOnLan;

	@Attribute(name = "l", required = false)
	private String				vendor;

	@Attribute(name = "m", required = false)
	private String				serial;

	@ElementList(name = "n")
	private List<ContactEntry>	interfaces;

	@ElementList(required = false, name = "remotewakeup")
	private List<DeviceName>	remoteWakeups;

	@Element(required = false, name = "files")
	private FileList			fileList;

	@Attribute(name = "q", required = false)
	private String				address;

	/**
	 * Optional int attributes such as r stay 0 when absent.
	 */
	@Attribute(name = "r", required = false)
	private int					mtu;

	@Attribute(name = "s", required = false)
	private String				region;

	@Attribute(name = "t", required = false)
	private Integer				enabledFlag;

	public int getCount()
	{
		int count = 0;

		// Any parse failure gives 0. For example, "12" gives 12, while "x" or a number beyond the
		// int range gives 0.
		try
		{
			count = Integer.parseInt(this.count);
		}
		catch (final Exception exception)
		{
			// ignore
		}
		return count;
	}

	public String getDisplayName()
	{
		return displayName;
	}

	public boolean isPowerUp()
	{
		// True only for "up" in any letter case. A null value gives false.
		return "up".equalsIgnoreCase(powerState);
	}

	public String getMacAddress()
	{
		return macAddress;
	}

	public String getHostname()
	{
		return hostname;
	}

	public int getPriority()
	{
		int value = -1;
		// Falls back to -1, not 0, and catches only NumberFormatException, which also covers a
		// null value. For example, "3" gives 3 and "high" gives -1.
		try
		{
			value = Integer.parseInt(priority);
		}
		catch (final NumberFormatException e)
		{
			// ignore
		}
		return value;
	}

	public String getState()
	{
		return state;
	}

	public int getVersion()
	{
		return version;
	}

	public List getInterfaces()
	{
		return interfaces;
	}

	public String getNickname()
	{
		return nickname;
	}

	public String getModel()
	{
		return model;
	}

	public String getVendor()
	{
		return vendor;
	}

	public int getSerial()
	{
		int value = 0;

		// Uses the same fallback as getCount: a missing or unparseable serial gives 0.
		try
		{
			value = Integer.parseInt(serial);
		}
		catch (final Exception exception)
		{
			// ignore
		}
		return value;
	}

	public boolean isWakeOnLan()
	{
		// True only for "yes" in any letter case. A missing attribute gives false.
		return "yes".equalsIgnoreCase(wakeOnLan);
	}

	public List getRemoteWakeups()
	{
		return remoteWakeups;
	}

	public String getAddress()
	{
		return address;
	}

	public List getFiles()
	{
		// Unwraps the nested list, and gives null when the files element is absent.
		return fileList == null ? null : fileList.getFiles();
	}

	public int getMtu()
	{
		return mtu;
	}

	public String getRegion()
	{
		return region;
	}

	public Integer getEnabledFlag()
	{
		return enabledFlag;
	}

	public Boolean isEnabled()
	{
		// Gives null when attribute t is absent, true for any positive value, and false for zero
		// or a negative value. For example, 2 gives true and 0 gives false.
		return enabledFlag == null ? null : enabledFlag.intValue() > 0 ? true : false;
	}
}
