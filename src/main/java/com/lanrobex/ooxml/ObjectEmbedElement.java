package com.lanrobex.ooxml;

/** The w:objectEmbed of a w:object (an embedded object of Word 2010 on): its relationship id and program. */
public class ObjectEmbedElement extends ModelElement {
	public String id;
	public String progId;
}
