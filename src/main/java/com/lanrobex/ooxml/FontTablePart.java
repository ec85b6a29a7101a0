/*
 * Supplies the font table part: it opens the target that the relations give for the font table and
 * parses it with a FontContentSource that reports to the FontTableListener and ParseListener given
 * at construction.
 */
package com.lanrobex.ooxml;

import java.io.InputStream;

public final class FontTablePart extends StreamPart {
	protected FontContentSource fontDataSource;

	public FontTablePart(ContentPackage p, PartRelations rels,
			FontTableListener table, XmlParser.ParseListener listener)
			throws Exception {
		super(p, rels);
		fontDataSource = new FontContentSource(table, listener);
	}
	
	@Override
	public final DeclaredNamespace getStream() {
		return getStream(-1);
	}
	
	@Override
	public final XmlTagHandler getTagHandler() {
		return fontDataSource;
	}
	
	@Override
	public final InputStream openInputStream() throws Exception {
		String s = relations.getFontTableTarget();
		// A missing font table target throws MissingPartException rather than returning null.
		if(s == null) {
			throw new MissingPartException();
		}
		return openInputStream(s);
	}

}
