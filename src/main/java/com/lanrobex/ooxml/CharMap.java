package com.lanrobex.ooxml;

/**
 * What the .doc reader's parts (style sheet, font table, property readers) ask of the reader
 * (DocumentWriter): the document being built, and the maps from the file's font, style and list
 * numbers to the document's.
 */
public interface CharMap {
	/** A font of the file's font table, by its number there. */
	public default void add(FontProperties properties, int i) {
		addPropertySet(properties, i);
	}
	void addListDefinition(FontIndexTable properties, int i);
	void addListOverride(FontIndexTable properties, int i);
	void addPropertySet(PropertySet properties, int i);
	FileInformationBlock getDocHeader();
	int getFormatVersion();
	int getListDefinitionId(int i);
	int getListOverrideId(int i);
	DocumentBuilder getOutputTarget();
	int getPropertySetId(int i);
	int getStyleId(int i);
	public default TableStyle2 getStyleSheet() {
		return getOutputTarget().getStyleSheet();
	}
	/** The document's font of a font number of the file (-1 when unknown). */
	public default int indexOf(int i) {
		return getPropertySetId(i);
	}
	/** The document's style of a style number of the file. */
	public default int indexOfKey(int i) {
		return getStyleId(i);
	}
}
