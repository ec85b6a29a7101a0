package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class BinaryExtractTask extends ExtractTask {
	@Override
	public void extract(PackageParts src, ExtractContext dst) throws Exception {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
