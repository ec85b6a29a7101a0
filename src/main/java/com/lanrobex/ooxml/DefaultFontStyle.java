package com.lanrobex.ooxml;

/** The built-in character style "Default Paragraph Font", the default of the character styles. */
public class DefaultFontStyle extends StyleRef {
	public DefaultFontStyle() {
		isTableStyleEntry = true;
		setName("Default Paragraph Font");
		setSpecial(true);
		setPriority(1);
		setVisibleLocked(true);
		setStyle(new DefaultStyle());
	}
}
