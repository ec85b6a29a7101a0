package com.lanrobex.ooxml;

import java.io.Serializable;

/** One theme of a document as its log keeps it: the colour resolver scheme colours of its drawings resolve against. */
public class ThemeBuilder implements Serializable {
	private final ColorContext resolver;

	public ThemeBuilder(ColorContext resolver) {
		this.resolver = resolver;
	}

	public ColorContext getResolver() {
		return resolver;
	}
}
