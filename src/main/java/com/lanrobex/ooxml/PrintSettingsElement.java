/*
 * Reads the print settings children of a chart: header/footer, page margins, page setup and a
 * legacy header/footer drawing. Each goes into its own single-valued field. Attributes are
 * ignored, and other names throw.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PrintSettingsElement extends ElementHandler {
	public HeaderFooterElement headerFooter;
	public PageMarginsElement pageMargins;
	public PageSetupHandler pageSetup;
	public Chart legacyDrawingHF;

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String name) {
		if ("headerFooter".equals(name)) {
			return this.headerFooter = new HeaderFooterElement();
		}
		if ("pageMargins".equals(name)) {
			return this.pageMargins = new PageMarginsElement();
		}
		if ("pageSetup".equals(name)) {
			return this.pageSetup = new PageSetupHandler();
		}
		// The legacyDrawingHF child is parsed with a Chart handler. As with the other branches, a
		// repeated child replaces the stored handler.
		if ("legacyDrawingHF".equals(name)) {
			return this.legacyDrawingHF = new Chart();
		}
		throw new RuntimeException("Element 'CT_PrintSettings' sholdn't have child element '"+ name + "'!");
	}
}
