package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** p:transition (CT_SlideTransition): how the slide comes in: speed, advance on click or after a time, the transition effect and its sound. */
public class SlideTransition extends ElementHandler {
	public String speed;
	public String advanceOnClick;
	public String advanceTime;
	public TransitionSoundAction sound;
	public XmlElement extensionList;
	public List<XmlElement> effect = new ArrayList<XmlElement>();

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		speed = attributes.getValue("spd");
		advanceOnClick = attributes.getValue("advClick");
		advanceTime = attributes.getValue("advTm");
	}

	@Override
	public ElementHandler createChild(String localName) {
		if ("sndAc".equals(localName)) {
			sound = new TransitionSoundAction();
			return sound;
		}
		if ("extLst".equals(localName)) {
			extensionList = new XmlElement();
			return extensionList;
		}
		XmlElement child = new XmlElement();
		effect.add(child);
		return child;
	}
}
