package com.lanrobex.sdk;

/** Gets the text a view copies, instead of the system clipboard. */
public interface InternalCopyListener {
	void onCopy(String text);
}
