package com.lanrobex.ooxml;

/** w:altChunk read into a tree (AltChunkElement): the relationship id of the imported part and its w:altChunkPr. */
public class AltChunk extends ModelElement {
	public String relationshipId;
	public void add(AltChunkPr properties) {
		addChild(properties);
	}
}
