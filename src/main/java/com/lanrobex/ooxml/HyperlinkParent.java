package com.lanrobex.ooxml;

/** The parent of a HyperlinkElement: takes the w:hyperlink it read (a Body). */
public interface HyperlinkParent {
	void accept(Body body);
}
