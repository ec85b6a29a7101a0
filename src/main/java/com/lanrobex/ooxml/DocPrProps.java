package com.lanrobex.ooxml;

/**
 * wp:docPr or pic:cNvPr of a drawing read into a tree (DocPrElement): id, title, description and
 * hidden.
 */
public class DocPrProps extends ModelElement {
	public String descr;
	public String hidden;
	public String id;
	public String title;
}
