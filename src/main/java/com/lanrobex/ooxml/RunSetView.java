package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class RunSetView extends TableStructureBuilder implements TextSink {
	public RunSetView(RunAttributeList p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
