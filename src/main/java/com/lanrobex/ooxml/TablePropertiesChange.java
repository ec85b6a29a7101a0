package com.lanrobex.ooxml;

/**
 * w:tblPrChange read into a tree (TablePropertiesChangeHandler): its revision id, author and date.
 */
public class TablePropertiesChange extends ModelElement {
	public Object author;
	public Object date;
	public Object id;
}
