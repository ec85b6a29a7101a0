package com.lanrobex.ooxml;

/** Callbacks of a DocumentExtractor's run: onStart, then at most one of onCancelled or onError, then onFinish. */
public interface ExtractListener {
	void onStart();

	void onFinish();

	void onCancelled();

	void onError(Exception e);

	/** Progress of the run, 0 to 10000. */
	void onProgress(int progress);
}
