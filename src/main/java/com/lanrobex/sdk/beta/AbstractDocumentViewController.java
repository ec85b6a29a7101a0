package com.lanrobex.sdk.beta;

import java.io.File;
import java.io.IOException;
import java.util.List;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public abstract class AbstractDocumentViewController {
	protected abstract String getFileExtension(boolean encrypted);

	public void printPageAsImages(List<Integer> p0, int p1, int p2, int p3, boolean p4, int p5, File p6, String p7, PrintListener p8) throws IOException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
