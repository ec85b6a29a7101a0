/*
 * A text shape that keeps its text in a TextTree built from the given sequence. It also holds
 * sorted lists of paragraph and span properties, a TextLayout, and shape and run defaults.
 * getChildCount, getChildIndex and getChild answer only for the paragraph and span kinds and throw
 * IllegalArgumentException for any other. The nested Builder makes the shape through the
 * superclass build4 and then replaces its dirty flag and both default objects with its own.
 */
package com.lanrobex.ooxml;

import java.io.IOException;

import javax.annotation.Nonnull;

public class TextPropertiesContainer extends AutoShape implements TextSource {
	public static final class Builder extends AutoShapeBuilder {
		private boolean dirty;
		public ShapeTextDefaults props;
		public TableDefaults runProps;

		public Builder(SequenceValue text, String content) {
			super(text, content);
			// A new builder starts dirty.
			this.dirty = true;
			this.props = new ShapeTextDefaults();
			this.runProps = new TableDefaults();
		}

		/** Whether the shape's text may not be edited. */
		public boolean lockTextEdit;

		public final void setTextEdit(boolean locked) {
			this.lockTextEdit = locked;
		}

		/**
		 * Stores the inverse of its argument, so setClean(true) leaves dirty false. It returns
		 * this so calls can be chained.
		 */
		public final Builder setClean(boolean dirty) {
			this.dirty = !dirty;
			return this;
		}

		@Override
		protected final Shape createShape(PresentationContext context, SequenceValue text, String content) {
			return new TextPropertiesContainer(context, text, content);
		}

		/**
		 * Calls super.build4 explicitly, because build4 here routes back to build. The cast needs
		 * the superclass to return this type. props and runProps end up shared by the builder and
		 * the shape.
		 */
		public final TextPropertiesContainer build(PresentationContext context) {
			TextPropertiesContainer shape = (TextPropertiesContainer) super.build4(context);
			shape.dirty = this.dirty;
			shape.props = this.props;
			shape.runProps = this.runProps;
			return shape;
		}

		@Override
		public final AutoShape build4(PresentationContext context) {
			return build(context);
		}
	}

	protected boolean dirty;
	protected ShapeTextDefaults props;
	protected TableDefaults runProps;
	protected TextWriter textContent;

	protected IndexedList<TextDefaults> paragraphs;
	protected IndexedList<CharProps> spans;
	protected TextLayout layout;

	public TextPropertiesContainer(PresentationContext context, SequenceValue text, String content) {
		super(context, text, content);
		this.props = new ShapeTextDefaults();
		this.runProps = new TableDefaults();
		// A checked IOException from building the text tree is rethrown unchecked.
		try {
			this.textContent = new TextTree(text.toString(), true);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		this.paragraphs = new SortedChunkList<TextDefaults>();
		this.spans = new SortedChunkList<CharProps>();
		this.layout = new TextLayout();
	}

	@Nonnull
	public final ShapeTextDefaults getProps() {
		return this.props;
	}

	@Nonnull
	public final TableDefaults getRunProps() {
		return this.runProps;
	}

	@Nonnull
	public final IndexedList<TextDefaults> getParagraphs() {
		return this.paragraphs;
	}

	public final IndexedList<CharProps> getSpans() {
		return this.spans;
	}

	public final TextWriter getTextContent() {
		return this.textContent;
	}

	public final TextLayout getLayout() {
		return this.layout;
	}

	public final int getTextLength() {
		return this.textContent.length();
	}

	@Override
	public final int getChildCount(int position, PropertyKind propertyKind) {
		IndexedList<? extends CellProperties3> list;
		switch (propertyKind) {
		case ParagraphProperties:
			list = this.paragraphs;
			break;
		case SpanProperties:
			list = this.spans;
			break;
		default:
			throw new IllegalArgumentException("Such ElementPropertiesType:" + propertyKind + "isn't supported.");
		}
		// The result is one more than lastIndexBefore, so it is 0 when that returns -1.
		int cellIndex = list.lastIndexBefore(position);
		cellIndex++;
		return cellIndex;
	}

	@Override
	public final int getChildIndex(int position, PropertyKind propertyKind) {
		IndexedList<? extends CellProperties3> list;
		switch (propertyKind) {
		case ParagraphProperties:
			list = this.paragraphs;
			break;
		case SpanProperties:
			list = this.spans;
			break;
		default:
			throw new IllegalArgumentException("Such ElementPropertiesType:" + propertyKind + "isn't supported.");
		}
		int length;
		int cellIndex = list.indexOf(position);
		// When indexOf is negative, the result is the distance to the end of the text, so length
		// 10 and position 4 give 6. Otherwise it is one past indexOf's result minus position.
		if (cellIndex < 0) {
			length = this.textContent.length();
			return length - position;
		}
		cellIndex++;
		length = cellIndex;
		return length - position;
	}

	@Override
	public final CellProperties3 getChild(int position, PropertyKind propertyKind) {
		CellProperties3 childProp;
		switch (propertyKind) {
		case ParagraphProperties:
			childProp = this.paragraphs.get(position);
			break;
		case SpanProperties:
			childProp = this.spans.get(position);
			break;
		default:
			throw new IllegalArgumentException("Such ElementPropertiesType:" + propertyKind + "isn't supported.");
		}
		return childProp;
	}

	@Override
	public final CharSequence getText(int startPosition, int length) {
		return this.textContent.substring(startPosition, length);
	}
}
