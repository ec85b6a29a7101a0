package com.lanrobex.ooxml;

import java.util.Map;

/** What a document's parts may do with its transaction log and the pools it keeps. */
public interface LogAccess {
	int addAux(DrawingObject drawing);
	void addDefaultListener();
	int addEntry(ImageSource2 entry);
	int addRecord(FontIndexTable record);
	int addSequence(ThemeBuilder theme);
	int addSymbol(StyleEntry style);
	void cacheName(String name, Short len);
	void clearPool();
	XmlSink getBlobView();
	XmlSink getFormatView();
	XmlSink getImageView();
	XmlSink getIndexView();
	TransactionLog getLog();
	TextSink getMainStreamView();
	Map<String, Short> getNameIndex();
	XmlSink getTextView();
	int indexOfName(String name);
	int indexOfRecord(PropertySet record);
	int lookupName(String name);
	void registerRecord(PropertySet record);
	void reopenLog();
	void setLastRecord(PropertySet record);
	void setTitle(String title);
	void unregisterRecord(PropertySet record);
}
