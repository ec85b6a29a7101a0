package com.lanrobex.ooxml;

import java.util.Map;

/** What a document's parts may do with its transaction log and the pools it keeps. */
public interface LogAccess {
	int addAux(DrawingObject p0);
	void addDefaultListener();
	int addEntry(ImageSource2 p0);
	int addRecord(FontIndexTable p0);
	int addSequence(ThemeBuilder p0);
	int addSymbol(StyleEntry p0);
	void cacheName(String p0, Short p1);
	void clearPool();
	XmlSink getBlobView();
	XmlSink getFormatView();
	XmlSink getImageView();
	XmlSink getIndexView();
	TransactionLog getLog();
	TextSink getMainStreamView();
	Map<String, Short> getNameIndex();
	XmlSink getTextView();
	int indexOfName(String p0);
	int indexOfRecord(PropertySet p0);
	int lookupName(String p0);
	void registerRecord(PropertySet p0);
	void reopenLog();
	void setLastRecord(PropertySet p0);
	void setTitle(String p0);
	void unregisterRecord(PropertySet p0);
}
