package com.lanrobex.ooxml;

/** A master of a binary presentation (MainMasterContainer). */
public class MasterSlide extends SlideMasterObject {
	public MasterSlide(DocumentContext2 p0, ComponentFactory p1, TextModel p2) {
		super(p0, p1, p2);
	}

	public void setBodyDefaults(TableDefaults p0) {
		bodyStyle = p0;
	}

	public void setOtherDefaults(TableDefaults p0) {
		otherStyle = p0;
	}

	public void setTitleDefaults(TableDefaults p0) {
		titleStyle = p0;
	}
}
