package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class RunSetView extends TableStructureBuilder implements XmlSink {
	public RunSetView(RunAttributeList p0) {
		super(p0);
	}
}
