package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class BlockSdtContentParser extends ElementHandler2 {
	public BlockSdtContentParser(SdtParser p0) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface BlockContentListener {
		void onParsed(ParagraphContent p0);
	}
}
