/*
 * Account record filled by the Simple XML framework, with each private field taken from the child
 * element named in its annotation. The getters return the fields unchanged.
 */
package com.galsario.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class AccountInfo implements Serializable
{

	private static final long	serialVersionUID	= 1L;

	@Element(name = "a", required = false)
	private String				label;

	@Element(name = "b", required = false)
	private String				description;

	@Element(name = "c", required = false)
	private String				tag;

	@Element(name = "d", required = false)
	private int					count;

	/**
	 * Elements e and f are required, so parsing fails if either is missing. Missing optional
	 * elements leave null or 0.
	 */
	@Element(name = "e")
	private String				key;

	@Element(name = "f")
	private String				value;

	public String getLabel()
	{
		return label;
	}

	public String getDescription()
	{
		return description;
	}

	public String getTag()
	{
		return tag;
	}

	public int getCount()
	{
		return count;
	}

	public String getKey()
	{
		return key;
	}

	public String getValue()
	{
		return value;
	}

	/**
	 * getAccountId and getAccountEmail return the same fields as getKey and getValue.
	 */
	public String getAccountId()
	{
		return key;
	}

	public String getAccountEmail()
	{
		return value;
	}
}
