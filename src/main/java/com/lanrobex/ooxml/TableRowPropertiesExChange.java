package com.lanrobex.ooxml;

/**
 * w:tblPrExChange read into a tree (TablePropertiesExceptionChangeHandler): its revision id,
 * author and date.
 */
public class TableRowPropertiesExChange extends ModelElement {
	public Object author;
	public Object date;
	public Object id;
}
