/*
 * Parses a chart's up-down bars: the gap width, the up bars, the down bars and an extension list.
 * Each child creates a new handler that is stored and returned; a repeat replaces the earlier one,
 * and unknown names throw.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class UpDownBars extends ElementHandler {

	public GapWidthElement gapWidth;
	public UpDownBarElement upBars;
	public UpDownBarElement downBars;
	public ExtensionListElement extensionList;

	@Override
	public final ElementHandler createChild(final String child) {
		if ("gapWidth".equals(child)) {
			this.gapWidth = new GapWidthElement();
			return this.gapWidth;
		} else if ("upBars".equals(child)) {
			// upBars and downBars share UpDownBarElement; only the field tells them apart.
			this.upBars = new UpDownBarElement();
			return this.upBars;
		} else if ("downBars".equals(child)) {
			this.downBars = new UpDownBarElement();
			return this.downBars;
		} else if ("extLst".equals(child)) {
			this.extensionList = new ExtensionListElement();
			return this.extensionList;
		} else {
			throw new RuntimeException(
					"Element 'CT_UpDownBars' sholdn't have child element '"
							+ child + "'!");
		}
	}

	@Override
	public final void readAttributes(final Attributes atts) throws SAXException {
	}

}
