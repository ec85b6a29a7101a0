package com.lanrobex.ooxml;

/**
 * v:textbox of a VML shape (the node TextBoxElement hands on): its inset and its w:txbxContent.
 */
public class ColumnProperties extends Element2 {
	public String inset;
	public java.util.List<DocumentContent> content;
}
