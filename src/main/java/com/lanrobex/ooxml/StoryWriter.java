package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class StoryWriter {
	public int addComment(CommentProperties p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int addNote(NoteProperties p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
