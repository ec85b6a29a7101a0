/*
 * Passes document text to a TextSink, run by run. Plain characters gather in a 512-char buffer,
 * which is flushed before each run's properties are set so that the text stays with its run. While
 * inFieldCode is set, characters are appended to the code of the top FieldFrame instead. beginRun
 * then emits that code as a field element. offset counts every character consumed, including
 * placeholders.
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import java.nio.CharBuffer;
import java.util.Stack;

public final class TextRunWriter {

	TextSink output;
	RunAttributeList runs;
	DocumentWriter context;
	CharacterReader styles;
	TextboxTable positions;
	Stack<StateStack> fieldStack;
	Stack<FieldFrame> runStack;

	private int bufferLength;
	private char[] buffer;
	int textLength;
	int charCount;
	int offset;
	int mode;

	boolean inFieldCode;

	public TextRunWriter(DocumentWriter ctx, int flag) {
		super();
		this.context = ctx;
		this.mode = flag;
		this.styles = ctx.bodyReader;
		this.positions = ctx.drawingTable;

		fieldStack = new Stack<>();
		runStack = new Stack<>();
		buffer = new char[512];
	}

	/**
	 * The flush must happen before setRunProps, or the buffered text would get these properties
	 * late.
	 */
	void finishRun(ChunkOutputB props) {
		flushBuffer();
		if (props != null) {
			output.setRunProps(props.properties);
		}
		output.endProps();
		charCount = 0;
	}

	void flushBuffer() {
		if (bufferLength > 0) {
			output.appendChars(CharBuffer.wrap(buffer, 0, bufferLength));
		}
		bufferLength = 0;
	}

	/**
	 * Requires that no plain characters are pending. The copy receives property 126, so the
	 * caller's props stay unchanged.
	 */
	void writeString(String value, ChunkOutputB props) {
		if (charCount != 0)
			throw new AssertionError();

		offset += value.length();

		DefaultStyle copy = (DefaultStyle) props.properties.copy();
		copy.set(126, BooleanValue2.TRUE_INSTANCE);
		output.setRunProps(copy);
		output.appendString(value);
		output.endProps();
	}

	/**
	 * The buffer is flushed on reaching 512, so the index never overruns.
	 */
	void writeChar(char x) throws IOException {
		if (!inFieldCode) {
			buffer[bufferLength] = x;
			bufferLength++;
			if (bufferLength == 512)
				flushBuffer();
			charCount++;
		} else {
			if (runStack.empty())
				throw new CorruptFileException();
			FieldFrame frame = runStack.peek();
			frame.code += x;
		}

		offset++;
	}

	/**
	 * A picLocation of -1 means no shape. If not, the shape's output id goes into property 139,
	 * and a single placeholder char advances offset by one.
	 */
	void writeFieldRef(ChunkOutputB props) throws IOException {
		int shapeId = props.picLocation;
		if (shapeId != -1) {
			InlineShapeFactory f = new InlineShapeFactory(context.documentRef, shapeId, context);
			DrawingObject shape = f.convert();
			if (shape != null) {
				int type = context.getOutputTarget().getId(shape);

				DefaultStyle copy = (DefaultStyle) props.properties.copy();
				copy.set(139, IntValue2.of(type));
				offset++;
				output.setRunProps(copy);
				output.appendString("\uE001"); /* specialChar */
				output.endProps();
			}
		}
	}

	/**
	 * Needs a FieldFrame on runStack. The accumulated code becomes property 700 of the emitted
	 * field.
	 */
	void beginRun(ChunkOutputB props) {
		inFieldCode = false;

		HyperlinkField frame = new HyperlinkField();
		FieldFrame top = runStack.peek();
		top.separated = true;

		frame.set(700, new StringValue(top.code));

		if (props != null) {
			if (props.picLocation != -1) {
				frame.set(2, new UnknownData(ReferenceKind.FIELD, props.picLocation, 0));
			}
		}
		output.addElement(frame);
	}

	/**
	 * Makes offsets relative to a base, so with a base of 100, start(130) calls startAt(30).
	 */
	final class OffsetCallback implements LayoutAction {

		int offset;

		public OffsetCallback(int offset) {
			super();
			this.offset = offset;
		}

		@Override
		public final void start(int offset) {
			positions.startAt(offset - this.offset);
		}

		@Override
		public final void advance(int offset) {
			positions.advanceTo(offset - this.offset);
		}

		@Override
		public final boolean isEntryEnd(int offset) {
			return positions.isAtEnd(offset - this.offset);
		}

		@Override
		public final void onEntryEnd() throws IOException {
		}
	}

}
