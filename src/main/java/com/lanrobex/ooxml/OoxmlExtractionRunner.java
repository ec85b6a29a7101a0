package com.lanrobex.ooxml;

import com.lanrobex.office.TempFileManager;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class OoxmlExtractionRunner {
	public void extract(ContentPackage p0, RecordStore p1, OoxmlPptxExtractor p2, TempFileManager p3) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
