package com.lanrobex.ooxml;

/**
 * What the parts of a .doc file read through (DocumentWriter implements it): the file's header,
 * and the ids the document gives the fonts, styles, lists and property sets read by their index
 * in the file.
 */
public interface CharMap {
	void add(FontProperties p0, int p1);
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
	TableStyle2 getStyleSheet();
	int indexOf(int p0);
	int indexOfKey(int p0);
}
