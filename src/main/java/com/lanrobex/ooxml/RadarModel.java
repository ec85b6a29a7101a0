package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class RadarModel extends Shape {
	protected RadarModel(DocumentContext2 context, SequenceValue id, String name) {
		super(context, id, name);
	}
}
