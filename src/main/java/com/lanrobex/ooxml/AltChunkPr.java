package com.lanrobex.ooxml;

/** w:altChunkPr read into a tree (AltChunkProperties): its w:matchSrc. */
public class AltChunkPr extends ModelElement {
	public void add(DocPart docPart) {
		addChild(docPart);
	}
}
