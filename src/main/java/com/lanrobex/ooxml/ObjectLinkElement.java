package com.lanrobex.ooxml;

/** The w:objectLink of a w:object (a linked object of Word 2010 on): its relationship id, program and how it updates. */
public class ObjectLinkElement extends ModelElement {
	public String id;
	public String progId;
	public String updateMode;
}
