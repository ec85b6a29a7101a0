package com.lanrobex.ooxml;

/** A master of a binary presentation (MainMasterContainer). */
public class MasterSlide extends SlideMasterObject {
	public MasterSlide(PresentationContext context, ThemeStyles theme, ShapeTree model) {
		super(context, theme, model);
	}

	public void setBodyDefaults(TableDefaults defaults) {
		bodyStyle = defaults;
	}

	public void setOtherDefaults(TableDefaults defaults) {
		otherStyle = defaults;
	}

	public void setTitleDefaults(TableDefaults defaults) {
		titleStyle = defaults;
	}
}
