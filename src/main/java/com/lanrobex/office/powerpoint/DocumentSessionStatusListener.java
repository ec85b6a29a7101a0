package com.lanrobex.office.powerpoint;

/**
 * Told how a DocumentSession goes. All but onSessionEnded come from the session's worker thread:
 * started, then progress (0 to 10000), then either ready or an exception.
 */
public interface DocumentSessionStatusListener {
	void onSessionStarted();

	void onDocumentProgressChanged(int progress);

	void onDocumentReady();

	void onDocumentException(Exception e);

	void onSessionEnded();
}
