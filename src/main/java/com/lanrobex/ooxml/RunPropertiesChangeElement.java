package com.lanrobex.ooxml;

/** w:rPrChange read into a tree (RunPropertiesChangeParser): revision id, author, date and the former run properties. */
public class RunPropertiesChangeElement extends ModelElement {
	public String author;
	public String date;
	public String id;
	public RunProperties5 properties;
	public void addProperty(RunProperties5 runProperties) {
		properties = runProperties;
	}
}
