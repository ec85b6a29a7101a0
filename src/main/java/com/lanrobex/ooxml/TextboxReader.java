package com.lanrobex.ooxml;

import java.io.IOException;
import java.util.Stack;

/**
 * Reads the text box stories of a .doc (the text after the main text, notes, headers and comments)
 * with the reader of its owner, each into its own story: the owner's text handling, written to the
 * story's writer.
 */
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
	private final StringBuilder buffer = new StringBuilder();

	/** baseOffset is where the text box stories start in the document's text. */
	public TextboxReader(DocumentWriter owner, int baseOffset) {
		this.owner = owner;
		this.baseOffset = baseOffset;
		this.textboxes = owner.textboxTable;
		this.reader = owner.bodyReader;
		this.fieldStack = new Stack<FieldFrame>();
		this.tableStack = new Stack<TableState>();
	}

	public void appendChar(char c) throws IOException {
		if (!inFieldCode) {
			buffer.append(c);
			if (buffer.length() == 512)
				flushBuffer();
			pendingChars++;
		} else {
			if (fieldStack.empty())
				throw new CorruptFileException();
			FieldFrame frame = fieldStack.peek();
			frame.code = frame.code + c;
		}
		paragraphLength++;
	}

	/** A special character (a marker) as a run of its own with the run's properties. */
	public void emitText(String s, ChunkOutputB run) {
		if (pendingChars != 0)
			throw new AssertionError();
		paragraphLength += s.length();
		if (run.properties == null)
			run.properties = new DefaultStyle();
		DefaultStyle properties = (DefaultStyle) run.properties.copy();
		properties.setProperty(126, BooleanValue2.TRUE_INSTANCE);
		writer.beginRun(properties);
		writer.writeText(s);
		writer.endRun();
	}

	public void flushBuffer() {
		if (buffer.length() > 0)
			writer.writeText(buffer.toString());
		buffer.setLength(0);
	}

	public void flushRun(ChunkOutputB run) {
		flushBuffer();
		if (run != null)
			writer.beginRun(run.properties);
		writer.endRun();
		pendingChars = 0;
	}

	/** An inline picture at the run's picture location, as a drawing run. */
	public void insertPicture(ChunkOutputB run) throws IOException {
		int pictureOffset = run.picLocation;
		if (pictureOffset == -1)
			return;
		DrawingObject drawing = new InlineShapeFactory(owner.embeddedStream, pictureOffset, owner).convert();
		if (drawing != null) {
			int drawingId = owner.target.addDrawing(drawing);
			DefaultStyle properties = (DefaultStyle) run.properties.copy();
			properties.setProperty(139, IntValue2.of(drawingId));
			paragraphLength++;
			writer.beginRun(properties);
			writer.writeText("\ue001");
			writer.endRun();
		}
	}

	/** The field's code ends: its result follows as a hyperlink field with the code. */
	public void separateField(ChunkOutputB run) {
		inFieldCode = false;
		HyperlinkField field = new HyperlinkField();
		FieldFrame frame = fieldStack.peek();
		frame.separated = true;
		field.set(700, new StringValue(frame.code));
		if (run != null && run.picLocation != -1)
			field.set(1, new UnknownData(ReferenceKind.DATA, run.picLocation, 0));
		writer.beginHyperlink(field);
	}

	/** Follows the story's paragraph, field and table marks while its characters are read. */
	public class StoryHandler implements LayoutAction {
		final int start;

		public StoryHandler(int start) {
			this.start = start;
		}

		/** The text box table holds the stories' starts, counted from baseOffset. */
		public void start(int position) {
			textboxes.startAt(position - baseOffset);
		}

		public void advance(int position) {
			textboxes.advanceTo(position - baseOffset);
		}

		public boolean isEntryEnd(int position) {
			return position > start && textboxes.isAtEnd(position - baseOffset);
		}

		/** The story ends: tables and fields still open in it are closed. */
		public void onEntryEnd() {
			flushBuffer();
			while (nestingLevel > 0) {
				TableState table = tableStack.pop();
				writer.setTableProperties(table.tableProperties);
				writer.endTable();
				nestingLevel--;
			}
			while (!fieldStack.empty()) {
				if (!fieldStack.peek().separated)
					separateField(null);
				fieldStack.pop();
				writer.endField();
			}
		}
	}
}
