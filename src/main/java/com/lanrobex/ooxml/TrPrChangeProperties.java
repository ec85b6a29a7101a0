package com.lanrobex.ooxml;

/** w:trPrChange read into a tree (TrPrChangeHandler): revision id, author, date and the former row properties as its child. */
public class TrPrChangeProperties extends ModelElement {
	public Object author;
	public Object date;
	public Object id;
	public void setProperties(PreviousTableRowProperties properties) {
		addChild(properties);
	}
}
