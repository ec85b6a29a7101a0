package com.lanrobex.ooxml;

/**
 * What the .doc reader's parts (style sheet, font table, property readers) ask of the reader
 * (DocumentWriter): the document being built, and the maps from the file's font, style and list
 * numbers to the document's.
 */
public interface CharMap {
	/** A font of the file's font table, by its number there. */
	public default void add(FontProperties p0, int p1) {
		addPropertySet(p0, p1);
	}
	void addListDefinition(FontIndexTable p0, int p1);
	void addListOverride(FontIndexTable p0, int p1);
	void addPropertySet(PropertySet p0, int p1);
	FileInformationBlock getDocHeader();
	int getFormatVersion();
	int getListDefinitionId(int p0);
	int getListOverrideId(int p0);
	DocumentBuilder getOutputTarget();
	int getPropertySetId(int p0);
	int getStyleId(int p0);
	public default TableStyle2 getStyleSheet() {
		return getOutputTarget().getStyleSheet();
	}
	/** The document's font of a font number of the file (-1 when unknown). */
	public default int indexOf(int p0) {
		return getPropertySetId(p0);
	}
	/** The document's style of a style number of the file. */
	public default int indexOfKey(int p0) {
		return getStyleId(p0);
	}
}
