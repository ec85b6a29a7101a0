package com.lanrobex.ooxml;

/** Told by a Word controller's save how it goes; one of finished, error or cancelled ends it. */
public interface SaveListener {
	void onSaveProgressChanged(int progress);

	void onSaveFinished();

	void onSaveError(String message, Throwable error);

	void onSaveCancelled();
}
