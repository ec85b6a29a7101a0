package com.lanrobex.ooxml;

import java.util.HashMap;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class SlideLoadState {
	public boolean anchored;
	public boolean autoFit;
	public ColorMapping colorMapping;
	public TextModel model;
	public String themeName;
	public boolean wrapText;
	public SlideLoadState() {
		
	}
	public SlideLoadState(int p0, int p1, Object p2, Class<TextShape> p3, String p4, ResourcePath p5, LoadedPart p6, HashMap<ResourcePath,SequenceValue> p7, PackageParts p8) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static Object applyColorMapOverride(MappedColorScheme p0, ColorMappingOverride p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void applyTo(Object p0, Object p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void load(PackageParts p0, ResourcePath p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
