package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class SaveListener {
	public void onSaveCancelled() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void onSaveError(String p0, Throwable p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void onSaveFinished() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void onSaveProgressChanged(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
