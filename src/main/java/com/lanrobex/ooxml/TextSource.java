package com.lanrobex.ooxml;

import com.lanrobex.ooxml.Action.Range;
import java.util.List;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface TextSource {
	Object text = null;
	public default Object findEntry(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default CharacterProperties2 getCharacterProperties(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default CellProperties3 getChild(int p0, PropertyKind p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default int getChildCount(int p0, PropertyKind p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default int getChildIndex(int p0, PropertyKind p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default int getLength(int p0, PropertyKind p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default java.util.List<RangeList.Range> getRunAttributes(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default int getRunLength(int p0, Object p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default Object getRunProperties(int p0, Object p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default int getRunStart(int p0, Object p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default DrawingObject getSection(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default int getStart(int p0, PropertyKind p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default TextModel2 getStory() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	CharSequence getText(int p0, int p1);
	public default boolean hasRange(int p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
