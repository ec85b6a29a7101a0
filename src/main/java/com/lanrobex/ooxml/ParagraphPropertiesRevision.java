package com.lanrobex.ooxml;

/**
 * A paragraph property change (w:pPrChange) as the tree writer reads it: revision id, author, date
 * and the former properties.
 */
public class ParagraphPropertiesRevision extends ModelElement {
	public String author;
	public String date;
	public String id;
	public ParagraphPropertiesElement properties;
}
