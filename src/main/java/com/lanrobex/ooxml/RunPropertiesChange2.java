package com.lanrobex.ooxml;

/**
 * A run property change (w:rPrChange) as the tree writer also reads it: author, date and the
 * former properties; the tree reader gives rPrChange as a RunPropertiesChangeElement.
 */
public class RunPropertiesChange2 extends ModelElement {
	public String author;
	public String date;
	public OriginalRunPropertiesElement properties;
}
