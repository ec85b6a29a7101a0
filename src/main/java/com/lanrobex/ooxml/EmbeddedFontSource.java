package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class EmbeddedFontSource extends XmlTagHandler {
	public EmbeddedFontSource(String p0, String p1, ConversionContext p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void startElement(XmlParser p0, String p1, org.xml.sax.Attributes p2) throws org.xml.sax.SAXException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String getTagName() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public PartStream getContext(XmlParser p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
