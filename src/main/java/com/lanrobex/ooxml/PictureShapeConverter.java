package com.lanrobex.ooxml;

import java.io.IOException;

/**
 * Skeleton from its callers; UNWRITTEN bodies are not written yet. RunParser's picture-shape
 * converter, named apart from the VML element converter {@link VmlShapeConverter}.
 */
public class PictureShapeConverter implements RunShapeConverter {
	public PictureShapeConverter(Shape p0, ConversionContext p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public DrawingObject convert() throws IOException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
