package com.lanrobex.ooxml;

/**
 * Base of the VML w10:bordertop/bottom/left/right handlers (not the table-cell BorderElement);
 * the shape handlers receive the Border3 through either listener.
 */
public abstract class VmlBorderElement extends ElementHandler2 {
	protected VmlBorderElement(int namespaceId, String tagName) {
		super(namespaceId, tagName);
	}
	public static interface Listener {
		void addBorder(Border3 p0);
	}
	public static interface BorderElementListener {
		void onBorder3(Border3 p0);
	}
}
