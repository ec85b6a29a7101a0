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
	/** The length of the run of properties of kind p1 from position p0 to its end. */
	public default int getRunLength(int p0, Object p1) {
		return getChildIndex(p0, (PropertyKind) p1);
	}
	/** The properties of kind p1 in force at position p0. */
	public default Object getRunProperties(int p0, Object p1) {
		return getChild(p0, (PropertyKind) p1);
	}
	/** The start of the run of properties of kind p1 that holds position p0. */
	public default int getRunStart(int p0, Object p1) {
		return getChildCount(p0, (PropertyKind) p1);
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
