package com.lanrobex.ooxml;

import java.io.IOException;

/**
 * Converts one drawing shape of a run into a {@link DrawingObject}; RunParser's "ShapeConverter",
 * named apart from the .doc {@link ShapeConverter}.
 */
public interface RunShapeConverter {
	DrawingObject convert() throws IOException;
}
