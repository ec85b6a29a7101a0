package com.lanrobex.ooxml;

import java.util.HashMap;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class SlideMasterLoadState {
	public Object alternateContents;
	public Object colorMapping;
	public Object model;
	public Object preserve;
	public Object textStyles;
	public Object timing;
	public SlideMasterLoadState(Object p0, ResourcePath p1, LoadedPart p2, HashMap<ResourcePath,SequenceValue> p3, Class<SlideMasterObject> p4, String p5) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static Object applyColorMap(MappedColorScheme p0, ColorMap p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void load(PackageParts p0, ResourcePath p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
