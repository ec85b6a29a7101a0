package com.lanrobex.ooxml;

/** Base of the layouts that lay out a text source. */
public class BaseLayout {
	public TextSource textSource;
	public BaseLayout(TextSource textSource) {
		this.textSource = textSource;
	}
}
