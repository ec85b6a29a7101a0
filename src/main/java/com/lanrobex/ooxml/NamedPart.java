/*
 * Opens a content stream by the package part name given at construction; openInputStream returns
 * null when that name is null.
 */
package com.lanrobex.ooxml;

import java.io.InputStream;

/**
 * A content stream with an associated name.
 *
 */
public abstract class NamedPart extends StreamPart {
	String partName;

	public NamedPart(ContentPackage p, PartRelations rels,
			ConversionContext context, String partName)
		throws Exception
	{
		super(p, rels, context);
		this.partName = partName;
	}
	
	@Override
	public final DeclaredNamespace getStream() {
		return getStream(-1);
	}
	
	@Override
	public final InputStream openInputStream() throws Exception {
		if(partName != null)
		{
			return openInputStream(partName);
		}
		return null;
	}

}
