package com.lanrobex.ooxml;

import com.lanrobex.ooxml.DocWriter.Entry;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class StyleSheet {
	public ParagraphStyle getDefaultStyle() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Entry[] getEntries(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public MasterIdEntry[] getMasterIds(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public SlideIdEntry[] getSlideIds() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ParagraphStyle getStyle(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getStyleId(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void read(CachedStreamReader p0, CachedStreamReader p1, DocumentWriter p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static class Entry {
		public static Object FLAG_1;
		public static Object FLAG_2;
		public static Object FLAG_BASE;
		public static Object FLAG_NESTED;
		public CompoundRecord compound;
		public LevelKey key;
		public PrefixedStringRecord prefixed;
		public StringRecord textRec;
	}
	public static class MasterIdEntry {
		public MasterRef ref;
	}
	public static class SlideIdEntry {
		public Ref ref;
		public static class Ref {
			public int getId() {
				throw new UnsupportedOperationException("UNWRITTEN");
			}
			public int getRefId() {
				throw new UnsupportedOperationException("UNWRITTEN");
			}
		}
	}
}
