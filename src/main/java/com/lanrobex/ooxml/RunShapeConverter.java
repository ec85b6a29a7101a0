package com.lanrobex.ooxml;

import java.io.IOException;

/**
 * Converts one drawing shape of a run into a {@link ConvertedShape}; RunParser's "ShapeConverter",
 * named apart from the .doc {@link ShapeConverter}.
 */
public interface RunShapeConverter {
	ConvertedShape convert() throws IOException;
}
