package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class DrawingShapeConverter implements RunShapeConverter {
	public DrawingShapeConverter(Shape p0, Object p1, ConversionContext p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public DrawingObject convert() throws java.io.IOException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
