/*
 * List of FontCharset items that findByCode searches front to back, returning the first item with
 * a matching code or null.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;

public final class FontCharsetList extends ItemList {

	public FontCharsetList(ArrayList arraylist) {
		super(arraylist);
	}

	public final FontCharset findByCode(int i) {
		for (int j = 0; j < size(); j++) {
			FontCharset fontcharset = (FontCharset) get(j);
			if (fontcharset.code == i) {
				return fontcharset;
			}
		}

		return null;
	}
}
