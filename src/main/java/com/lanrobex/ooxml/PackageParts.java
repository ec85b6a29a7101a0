package com.lanrobex.ooxml;

import java.util.LinkedHashMap;
import java.util.Map;

/** The loaded parts of a presentation package (LoadedPart, MediaPart, ...) by their path. */
public class PackageParts {
	public final Map<ResourcePath, Object> entries = new LinkedHashMap<ResourcePath, Object>();

	public boolean contains(ResourcePath path) {
		return entries.containsKey(path);
	}

	/** The part at {@code path}, or null. */
	public Object get(ResourcePath path) {
		return entries.get(path);
	}

	public void put(ResourcePath path, Object part) {
		entries.put(path, part);
	}
}
