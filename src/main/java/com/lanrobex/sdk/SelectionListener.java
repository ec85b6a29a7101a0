package com.lanrobex.sdk;

/** Told when the selection of a Word view changed. */
public interface SelectionListener {
	void onSelectionChanged();
}
