package com.lanrobex.ooxml;

/** A w:bookmarkStart node: the bookmark's id and name, and for a table the columns it spans. */
public class BookmarkStartElement extends ModelElement {
	public String colFirst;
	public String colLast;
	public String id;
	public String name;
}
