package com.lanrobex.ooxml;

/** A view's text-selection mode: whether selecting text with the handles is on. */
public class SelectionMode {
	public boolean active;

	public boolean isActive() {
		return active;
	}
}
