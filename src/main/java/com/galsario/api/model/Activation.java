/*
 * Maps an activation element for the Simple XML framework: four required string attributes and an
 * optional nested feature element, all exposed through read-only getters.
 */
package com.galsario.api.model;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

public class Activation {
	@Attribute(name="code")
	private String code;

	@Attribute(name="dev_uuid")
	private String deviceUuid;

	@Attribute(name="activated_at")
	private String activatedAt;

	@Attribute(name="created_by")
	private String createdBy;

	/**
	 * Optional, so this stays null when the element has no feature child.
	 */
	@Element(name="feature", required=false)
	private Feature feature;

	public String getCode() {
		return code;
	}

	public String getDeviceUuid() {
		return deviceUuid;
	}

	public String getActivatedAt() {
		return activatedAt;
	}

	public String getCreatedBy() {
		return createdBy;
	}

	public Feature getFeature() {
		return feature;
	}
}
