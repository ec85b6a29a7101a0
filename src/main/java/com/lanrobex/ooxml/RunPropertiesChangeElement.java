package com.lanrobex.ooxml;

/** w:rPrChange read into a tree (RunPropertiesChangeParser): revision id, author, date and the former run properties. */
public class RunPropertiesChangeElement extends ModelElement {
	public String author;
	public String date;
	public String id;
	public OriginalRunPropertiesElement properties;
	public void addProperty(OriginalRunPropertiesElement runProperties) {
		properties = runProperties;
	}
}
