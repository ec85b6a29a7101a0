package com.lanrobex.ooxml;

/** The text sink of a story kept in a run list (headers, text boxes): builds its paragraphs and tables like the main text's. */
public class RunSetView extends TableStructureBuilder implements XmlSink {
	public RunSetView(RunAttributeList story) {
		super(story);
	}
}
