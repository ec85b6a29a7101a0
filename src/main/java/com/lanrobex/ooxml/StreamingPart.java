/*
 * Wraps a part whose content is parsed by a StreamingPartHandler built from the given
 * ConversionContext. openInputStream returns null when the relations give no path; otherwise it
 * opens the stream at that path.
 */
package com.lanrobex.ooxml;

import java.io.InputStream;

public final class StreamingPart extends StreamPart {

	protected StreamingPartHandler contentHandler;

	public StreamingPart(ContentPackage pack, PartRelations rels, ConversionContext doc) throws Exception {
		super(pack, rels);
		this.contentHandler = new StreamingPartHandler(doc);
	}

	@Override
	public final DeclaredNamespace getStream() {
		return this.getStream(-1);
	}

	@Override
	public final XmlTagHandler getTagHandler() {
		return this.contentHandler;
	}

	@Override
	public final InputStream openInputStream() throws Exception {
		String emb = relations.getPath();
		if (null == emb) {
			// Callers must handle null here, because it signals that there is no path to open.
			return null;
		}
		return this.openInputStream(emb);
	}

}
