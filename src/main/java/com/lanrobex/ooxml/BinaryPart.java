package com.lanrobex.ooxml;

/** A part whose content is handed to a handler of its own (such as an embedded font). */
public abstract class BinaryPart extends StreamPart {
	public BinaryPart(ContentPackage pkg, PartRelations relations, ConversionContext context) {
		super(pkg, relations, context);
	}
}
