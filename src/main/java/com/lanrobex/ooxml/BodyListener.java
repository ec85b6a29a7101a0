package com.lanrobex.ooxml;

/**
 * The parent of an InlineContentParser: takes the w:ins, w:del, w:moveFrom or w:moveTo it read (a
 * ContentContainer).
 */
public interface BodyListener {
	void accept(ContentContainer content);
}
