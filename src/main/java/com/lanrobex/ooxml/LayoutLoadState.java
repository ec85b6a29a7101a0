package com.lanrobex.ooxml;

import java.util.HashMap;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class LayoutLoadState {
	public ColorMapping colorMapping;
	public Object matchingName;
	public TextModel model;
	public Object preserve;
	public Object timing;
	public Object transition;
	public Object type;
	public Object userDrawn;
	public LayoutLoadState(Object p0, Class<SlideLayoutObject> p1, String p2, ResourcePath p3, LoadedPart p4, HashMap<ResourcePath,SequenceValue> p5) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static Object applyColorMapOverride(MappedColorScheme p0, ColorMappingOverride p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void load(PackageParts p0, ResourcePath p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
