package com.lanrobex.office.powerpoint;

/** What a DocumentSession tells of its document: started, progress (0 to 10000), ready, failed, ended. */
public interface DocumentSessionStatusListener {
	void onSessionStarted();

	void onDocumentProgressChanged(int progress);

	void onDocumentReady();

	void onDocumentException(Exception exception);

	void onSessionEnded();
}
