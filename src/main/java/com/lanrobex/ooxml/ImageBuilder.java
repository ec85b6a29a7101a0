package com.lanrobex.ooxml;

import java.io.IOException;

/** Builds the drawing object of one shape read from a document. */
public interface ImageBuilder {
	DrawingObject convert() throws IOException;
}
