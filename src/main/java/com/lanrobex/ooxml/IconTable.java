/*
 * Holds a fixed table of icon ids and a text model field with a getter.
 */
package com.lanrobex.ooxml;

public final class IconTable {
	public static final int[] ICON_IDS = {
		0xd0,
		0xc8,
		0xc9,
		0xca,
		0xcb,
		0xcc,
		0xcd,
		0xce,
		0xcf,
		0xd1,
		0xd2,
	};
	
	private PropertySet textModel;
	
	public final PropertySet getTextModel() {
		return textModel;
	}
}
