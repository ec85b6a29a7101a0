/*
 * Accepts stSnd and endSnd children, keeping only the last handler of each in startSound and
 * endSound; any other child throws and attributes are ignored. Either field stays null if its
 * child is absent.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TransitionSoundAction extends ElementHandler {
	public SoundStart startSound;
	public PresentationEmptyElement endSound;

	@Override
	public final ElementHandler createChild(String localName) {
		if ("stSnd".equals(localName)) {
			this.startSound = new SoundStart();
			return this.startSound;
		}
		if ("endSnd".equals(localName)) {
			this.endSound = new PresentationEmptyElement();
			return this.endSound;
		}
		
		throw new RuntimeException("Element 'CT_TransitionSoundAction' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
	}
}
