/*
 * Reads HTML publish settings: two optional attributes with defaults, an optional title and a
 * required relationship id. Slide-selection children and an extension list are parsed as child
 * elements.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class HtmlPublishProperties extends ElementHandler {

	public SlideRange slideRange;
	public CustomShowId customShow;
	/**
	 * slideAll, slideRange and customShow are independent fields; nothing here prevents more than
	 * one from being set, so callers should test each.
	 */
	public PresentationEmptyElement slideAll;
	public String relationshipId;
	public boolean showSpeakerNotes = true;
	public String publishBrowser = "v3v4";
	public String title;
	public PresentationExtensionList extensionList;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String attr_showSpeakerNotes = attrs.getValue("showSpeakerNotes");
		if (attr_showSpeakerNotes != null)
		{
			showSpeakerNotes = Boolean.parseBoolean(attr_showSpeakerNotes) || "1".equals(attr_showSpeakerNotes);
		}
		String attr_pubBrowser = attrs.getValue("pubBrowser");
		if (attr_pubBrowser != null)
		{
			publishBrowser = new String(attr_pubBrowser);
		}
		String attr_title = attrs.getValue("title");
		if (attr_title != null)
		{
			title = new String(attr_title);
		}
		// The id is looked up by namespace URI and local name, which only works with a
		// namespace-aware parser; if it is absent, attr_id is null and the String constructor
		// throws NullPointerException.
		String attr_id = attrs.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
		relationshipId = new String(attr_id);
	}

	@Override
	public ElementHandler createChild(String localName) {
		if ("sldAll".equals(localName)) {
			slideAll = new PresentationEmptyElement();
			return slideAll;
		} else if ("sldRg".equals(localName)) {
			slideRange = new SlideRange();
			return slideRange;
		} else if ("custShow".equals(localName)) {
			customShow = new CustomShowId();
			return customShow;
		} else if ("extLst".equals(localName)) {
			extensionList = new PresentationExtensionList();
			return extensionList;
		} else {
			throw new RuntimeException("Element 'CT_HtmlPublishProperties' sholdn't have child element '" + localName + "'!");
		}
	}

}
