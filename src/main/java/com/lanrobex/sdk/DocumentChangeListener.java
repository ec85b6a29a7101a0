package com.lanrobex.sdk;

/** Told when an edit, an undo or a redo changed a Word document. */
public interface DocumentChangeListener {
	void onDocumentChanged();
}
