/*
 * Operation carrying a serializable payload for a document; applying it changes nothing, and
 * release drops both references.
 */
package com.lanrobex.ooxml;

import java.io.Serializable;

public final class PendingEdit extends Operation {

	public Serializable payload;
	public TextModel2 document;

	@Override
	public final void release() {
		document = null;
		payload = null;
	}

	@Override
	public final void revert() {
		if (document.sink != null) {
			UndoHandler sink = document.sink;
			Serializable data = payload;
		}
	}

	@Override
	public final void applyToDocument() {
	}

}
