package com.lanrobex.ooxml;

import java.io.InputStream;

/**
 * Opens the part whose target is stored at index in the relations and serves it through an
 * IndexedPartRootHandler.
 */
public final class IndexedPart extends BinaryPart {

	protected IndexedPartRootHandler source;
	protected int index;

	public IndexedPart(ContentPackage p, PartRelations rels,
			ConversionContext context, String typeName, String subType,
			int index)
		throws Exception
	{
		super(p, rels, context);
		source = new IndexedPartRootHandler(typeName, subType, context);
		this.index = index;
	}
	
	@Override
	public final DeclaredNamespace getStream() {
		return getStream(-1);
	}

	@Override
	public final XmlTagHandler getTagHandler() {
		return source;
	}
	
	@Override
	public final InputStream openInputStream() throws Exception {
		String s = relations.getTarget(index);
		// A missing target yields a null stream, not an exception.
		if(s == null) {
			return null;
		}
		return openInputStream(s);
	}
}
