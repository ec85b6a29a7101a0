package com.lanrobex.ooxml;

/** A store of text runs of the document (comments, notes, headers, records): each run's text view and properties. */
public interface CommentList {
	TableStructureBuilder getSelection();

	/** The text of run i, as a view whose positions start at the run. */
	CommentData hasTableStyle(int i);

	PropertySet getRunProperties(int i);

	int runCount();
}
