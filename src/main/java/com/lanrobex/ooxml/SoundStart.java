package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** p:stSnd (CT_TransitionStartSoundAction): the sound a transition starts, looped or not. */
public class SoundStart extends ElementHandler {
	public String loop;
	public SoundHandler sound;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		loop = attributes.getValue("loop");
	}

	@Override
	public ElementHandler createChild(String localName) {
		if ("snd".equals(localName)) {
			sound = new SoundHandler();
			return sound;
		}
		return super.createChild(localName);
	}
}
