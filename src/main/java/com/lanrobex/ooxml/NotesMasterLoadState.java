package com.lanrobex.ooxml;

import java.util.HashMap;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class NotesMasterLoadState {
	public ColorMapping colorMapping;
	public TextModel model;
	public String themeName;
	public NotesMasterLoadState(Object p0, ResourcePath p1, LoadedPart p2, HashMap<ResourcePath,SequenceValue> p3, Class<NotesMasterObject> p4, String p5) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static Object applyColorMap(MappedColorScheme p0, ColorMap p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void load(PackageParts p0, ResourcePath p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
