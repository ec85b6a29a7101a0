package com.lanrobex.ooxml;

/** A run highlighted in one of the highlight colours (by its index, 1 to 16). */
public class InsertSpanAction extends Action {
	private final TextSpan span;
	private final int start;
	private final int value;
	private CompositeNode handle;

	public InsertSpanAction(TextSpan span, int start, int value) {
		this.span = span;
		this.start = start;
		this.value = value;
	}

	@Override
	public boolean matches(DocumentRange context, LayoutContainer container) {
		return value > 0 && value <= 16 && start < span.getEnd() && span.getEnd() <= context.getEnd();
	}

	@Override
	public void apply(DocumentRange context) {
		TransactionLog document = context.document;
		document.beginTransaction();
		context.getStory().setSpanProps(start, span.getEnd() - start, new SingleEntryProperties(119, HighlightColor.byIndex(value)));
		handle = document.commitTransaction();
		state = new Action.Range(start, span.getEnd() - start, span.getEnd() - start);
	}

	@Override
	public void revert(DocumentRange context) {
		handle.update();
		context.document.decrementDepth();
		state = new Action.Range(start, span.getEnd() - start, span.getEnd() - start);
	}

	@Override
	protected String describe() {
		return String.format("%d %d %d", 4, start, value);
	}

	@Override
	public boolean isSelfContained() {
		return false;
	}
}
