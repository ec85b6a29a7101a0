package com.lanrobex.ooxml;

import java.util.List;

/**
 * The layout a shape's text body keeps (TextPropertiesContainer); the shape view factory picks
 * its view by whether entries were laid out. Not the Word paragraph layout, which is
 * ParagraphLines.
 */
public final class TextLayout {
	public List<Object> entries;
}
