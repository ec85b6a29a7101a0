package com.lanrobex.ooxml;

/**
 * Told how far a load or a save has got, in thousandths (setProgress), and asked for the password
 * of an encrypted document (getText, null when there is none).
 */
public interface ProgressCallback {
	String getText();

	void setProgress(int permille);

	/** One more element was read; a listener that counts nothing ignores it. */
	public default void onElement() {
	}

	/** read of total bytes are done. */
	public default void onProgress(long read, long total) {
		if (total > 0) {
			setProgress((int) (1000L * read / total));
		}
	}
}
