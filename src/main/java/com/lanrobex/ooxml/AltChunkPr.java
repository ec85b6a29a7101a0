package com.lanrobex.ooxml;

/** w:altChunkPr read into a tree (AltChunkProperties): its w:matchSrc. */
public class AltChunkPr extends Element2 {
	public void add(DocPart p0) {
		addChild(p0);
	}
}
