package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** A sound (CT_EmbeddedWAVAudioFile: p:sndTgt, a:snd, a:wavAudioFile): the relationship of its WAV data, its name and whether it is built in. */
public class SoundHandler extends ElementHandler {
	public String embedId;
	public String name;
	public String builtIn;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		embedId = attributes.getValue("embed");
		name = attributes.getValue("name");
		builtIn = attributes.getValue("builtIn");
	}
}
