package com.lanrobex.ooxml;

/** w:sectPrChange read into a tree (SectionPropertiesChangeParser): revision id, author, date and the former section properties as its child. */
public class SectionPropertiesChange extends ModelElement {
	public Object author;
	public Object date;
	public Object id;
	public void addChild(OriginalSectionPropertiesElement properties) {
		super.addChild(properties);
	}
}
