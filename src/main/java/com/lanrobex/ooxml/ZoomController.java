package com.lanrobex.ooxml;

/** The zoom controls of a document view: shown after a scroll or pinch ends, hidden while a pinch runs. */
public interface ZoomController {
	void show();

	void show(float zoom);

	void hide();
}
