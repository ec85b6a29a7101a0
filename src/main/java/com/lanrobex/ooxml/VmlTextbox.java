package com.lanrobex.ooxml;

/** The v:textbox of a VML shape: its inset ("left,top,right,bottom") and the txbxContent blocks read from it. */
public class VmlTextbox extends ModelElement {
	public String inset;
	public java.util.List<DocumentContent> content;
}
