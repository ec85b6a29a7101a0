package com.lanrobex.ooxml;

/** w:pPrChange read into a tree (ParagraphPropertiesChangeHandler): revision id, author, date and the former paragraph properties as its child. */
public class ParagraphPropertiesChange extends ModelElement {
	public Object author;
	public Object date;
	public Object id;
	public void applyProperty(ParagraphPropertiesBaseElement properties) {
		addChild(properties);
	}
}
