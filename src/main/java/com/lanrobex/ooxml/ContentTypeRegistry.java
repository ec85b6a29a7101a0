package com.lanrobex.ooxml;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The content types of a package: defaults by file extension and overrides by part name (with a
 * leading "/"), as listed in [Content_Types].xml.
 */
public class ContentTypeRegistry {
	/** Content types by extension. */
	public final Map<String, String> contentTypes = new LinkedHashMap<String, String>();
	/** Content types by part name. */
	public final Map<String, String> overrides = new LinkedHashMap<String, String>();

	public void addDefault(String extension, String contentType) {
		contentTypes.put(extension, contentType);
	}

	public void addOverride(String partName, String contentType) {
		overrides.put(partName, contentType);
	}
}
