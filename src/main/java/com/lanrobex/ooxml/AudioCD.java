/*
 * Parses an audio CD reference into its start and end times plus an optional extension list. Each
 * recognised child creates a fresh handler that is stored and returned. A repeated child replaces
 * the earlier one, and any other name throws.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class AudioCD extends ElementHandler {

	public AudioCdTime start;
	public AudioCdTime end;
	public ExtensionList extensionList;

	@Override
	public final ElementHandler createChild(final String child) {
		if ("st".equals(child)) {
			this.start = new AudioCdTime();
			return this.start;
		} else if ("end".equals(child)) {
			this.end = new AudioCdTime();
			return this.end;
		} else if ("extLst".equals(child)) {
			this.extensionList = new ExtensionList();
			return this.extensionList;
		} else {
			throw new RuntimeException(
					"Element 'CT_AudioCD' sholdn't have child element '"
							+ child + "'!");
		}
	}

	@Override
	public final void readAttributes(final Attributes atts) throws SAXException {
	}

}
