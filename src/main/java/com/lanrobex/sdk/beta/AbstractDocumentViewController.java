package com.lanrobex.sdk.beta;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public abstract class AbstractDocumentViewController {
	protected abstract String getFileExtension(boolean encrypted);
}
