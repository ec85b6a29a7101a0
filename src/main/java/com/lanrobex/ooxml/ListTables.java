package com.lanrobex.ooxml;

import android.util.SparseArray;
import java.util.ArrayList;
import java.util.List;

/** The list definitions (PlfLst) and list overrides (PlfLfo) of a .doc file. */
public class ListTables {
	public SparseArray<ListDefinition> definitions;
	public java.util.List<ListOverride> overrides;
	/** List levels linked to a style, resolved once the styles are read. */
	public List<Pair> pendingStyleLinks = new ArrayList<Pair>();
	public ListTables(CachedStreamReader p0, int p1, int p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static class Pair {
		public final int styleIndex;
		public final LevelProps level;
		public Pair(int styleIndex, LevelProps level) {
			this.styleIndex = styleIndex;
			this.level = level;
		}
	}
}
