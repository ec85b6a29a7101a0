package com.lanrobex.ooxml;

import java.util.Stack;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class TextboxReader {
	public int baseOffset;
	public Stack<FieldFrame> fieldStack;
	public boolean inFieldCode;
	public int nestingLevel;
	public DocumentWriter owner;
	public int paragraphLength;
	public int pendingChars;
	public CharacterReader reader;
	public TextboxStory story;
	public Stack<TableState> tableStack;
	public TextboxTable textboxes;
	public TextSink writer;
	public TextboxReader(DocumentWriter p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void appendChar(char p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void emitText(String p0, ChunkOutputB p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void flushBuffer() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void flushRun(ChunkOutputB p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void insertPicture(ChunkOutputB p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void separateField(ChunkOutputB p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	/** Follows the story's paragraph, field and table marks while its characters are read. */
	public class StoryHandler implements LayoutAction {
		public StoryHandler(int start) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		public void start(int position) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		public void advance(int position) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		public boolean isEntryEnd(int position) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		public void onEntryEnd() {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
	}
}
