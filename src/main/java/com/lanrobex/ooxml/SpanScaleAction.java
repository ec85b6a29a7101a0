package com.lanrobex.ooxml;

/** A picture run scaled: its size (122) multiplied by the factor. */
public class SpanScaleAction extends Action {
	private final TextSpan span;
	private final float scale;
	private CompositeNode handle;

	public SpanScaleAction(TextSpan span, float scale) {
		this.span = span;
		this.scale = scale;
	}

	@Override
	public boolean matches(DocumentRange context, LayoutContainer container) {
		return scale > 0 && span.isPicture() && span.hasImageSize();
	}

	@Override
	public void apply(DocumentRange context) {
		int start = span.getStart();
		int length = span.getEnd() - start;
		SizeValue size = new SizeValue(Math.round(span.getWidth() * scale), Math.round(span.getHeight() * scale));
		TransactionLog document = context.document;
		document.beginTransaction();
		context.getStory().setSpanProps(start, length, new SingleEntryProperties(122, size));
		handle = document.commitTransaction();
		state = new Action.Range(start, length, length);
	}

	@Override
	public void revert(DocumentRange context) {
		handle.update();
		context.document.decrementDepth();
		int length = span.getEnd() - span.getStart();
		state = new Action.Range(span.getStart(), length, length);
	}

	@Override
	protected String describe() {
		return String.format("%d %d %f", 6, span.getStart(), scale);
	}

	@Override
	public boolean isSelfContained() {
		return false;
	}
}
