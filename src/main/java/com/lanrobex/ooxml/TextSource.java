package com.lanrobex.ooxml;

/**
 * The text of a shape (TextPropertiesContainer) as its text layout reads it: characters and
 * position-keyed runs of properties of each kind (paragraphs, spans, table parts). The defaults
 * are the names the layout and the property getters use.
 */
public interface TextSource {
	/** The properties of the run of that kind holding position. */
	CellProperties3 getChild(int position, PropertyKind kind);

	/** The start of the run of that kind holding position. */
	int getChildCount(int position, PropertyKind kind);

	/** The length from position to the end of the run of that kind holding it. */
	int getChildIndex(int position, PropertyKind kind);

	CharSequence getText(int start, int length);

	public default int getStart(int position, PropertyKind kind) {
		return getChildCount(position, kind);
	}

	public default int getLength(int position, PropertyKind kind) {
		return getChildIndex(position, kind);
	}

	public default int getRunStart(int position, Object kind) {
		return getChildCount(position, (PropertyKind) kind);
	}

	public default int getRunLength(int position, Object kind) {
		return getChildIndex(position, (PropertyKind) kind);
	}

	public default Object getRunProperties(int position, Object kind) {
		return getChild(position, (PropertyKind) kind);
	}
}
