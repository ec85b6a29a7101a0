package com.lanrobex.ooxml;

import java.util.HashMap;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class NotesLoadState {
	public boolean autoFit;
	public TextModel model;
	public String themeName;
	public boolean wrapText;
	public NotesLoadState(Object p0, Class<NotesSlideObject> p1, String p2, ResourcePath p3, LoadedPart p4, HashMap<ResourcePath,SequenceValue> p5, PackageParts p6) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static Object applyColorMapOverride(MappedColorScheme p0, ColorMappingOverride p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void load(PackageParts p0, ResourcePath p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
