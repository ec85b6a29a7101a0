package com.lanrobex.sdk;

/**
 * Told by a controller's loadFile how the load goes. Progress runs from 0 to 10000; exactly one of
 * onDocumentLoaded, onWrongPassword or onError ends a load.
 */
public interface LoadListener {
	void onProgressChanged(int progress);

	void onDocumentLoaded();

	void onWrongPassword();

	void onError(String message, Throwable error);
}
