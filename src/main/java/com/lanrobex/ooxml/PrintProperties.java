/*
 * Reads print settings: two string values and three boolean flags come from attributes, and an
 * optional extLst child gets a PresentationExtensionList handler.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PrintProperties extends ElementHandler {
	public PresentationExtensionList extensionList;
	
	// attributes
	public String printWhat = "slides";
	/**
	 * Defaults used when an attribute is absent: printWhat "slides", colorMode "clr", all three
	 * flags false.
	 */
	public String colorMode = "clr";
	public boolean hiddenSlides = false;
	public boolean scaleToFitPaper = false;
	public boolean frameSlides = false;
	
	@Override
	public final void readAttributes(Attributes attr) throws SAXException {
		// The attribute names differ from the field names: prnWhat fills printWhat and clrMode
		// fills colorMode.
		String printWhatStr = attr.getValue("prnWhat");
		if (printWhatStr != null) {
			// The string is copied as given with no check that it is one of the allowed values.
			this.printWhat = new String(printWhatStr);
		}
		String colorModeStr = attr.getValue("clrMode");
		if (colorModeStr != null) {
			this.colorMode = new String(colorModeStr);
		}
		String hiddenSlidesStr = attr.getValue("hiddenSlides");
		if (hiddenSlidesStr != null){
			// "true" in any case or "1" gives true; "0", "false" or other text gives false.
			this.hiddenSlides = Boolean.parseBoolean(hiddenSlidesStr) || "1".equals(hiddenSlidesStr);
		}
		String scaleToFitPaperStr = attr.getValue("scaleToFitPaper");
		if (scaleToFitPaperStr != null) {
			this.scaleToFitPaper = Boolean.parseBoolean(scaleToFitPaperStr) || "1".equals(scaleToFitPaperStr);
		}
		String frameSlidesStr = attr.getValue("frameSlides");
		if (frameSlidesStr != null) {
			this.frameSlides = Boolean.parseBoolean(frameSlidesStr) || "1".equals(frameSlidesStr);
		}
	}

	@Override
	public final ElementHandler createChild(String localName) {
		if ("extLst".equals(localName)) {
			extensionList = new PresentationExtensionList();
			return extensionList;
		} else {
			// Any child other than extLst throws a RuntimeException.
			throw new RuntimeException("Element 'CT_PrintProperties' sholdn't have child element '" + localName + "'!");
		}
	}
}
