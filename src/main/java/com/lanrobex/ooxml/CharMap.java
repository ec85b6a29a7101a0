package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface CharMap {
	public default void add(FontProperties p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	void addListDefinition(ListProperties p0, int p1);
	void addListOverride(ListProperties p0, int p1);
	void addPropertySet(PropertySet p0, int p1);
	FileInformationBlock getDocHeader();
	int getFormatVersion();
	int getListDefinitionId(int p0);
	int getListOverrideId(int p0);
	DocumentBuilder getOutputTarget();
	int getPropertySetId(int p0);
	int getStyleId(int p0);
	public default TableStyle2 getStyleSheet() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default int indexOf(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default int indexOfKey(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
