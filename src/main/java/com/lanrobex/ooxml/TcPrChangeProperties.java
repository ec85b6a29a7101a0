package com.lanrobex.ooxml;

/** w:tcPrChange read into a tree (TcPrChangeHandler): its revision id, author and date. */
public class TcPrChangeProperties extends ModelElement {
	public Object author;
	public Object date;
	public Object id;
}
