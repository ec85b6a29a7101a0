package com.lanrobex.ooxml;

/** The highlight of a run taken off (value is the highlight index it had). */
public class RemoveSpanAction extends Action {
	private final TextSpan span;
	private final int start;
	private final int value;
	private CompositeNode handle;

	public RemoveSpanAction(TextSpan span, int start, int value) {
		this.span = span;
		this.start = start;
		this.value = value;
	}

	@Override
	public boolean matches(DocumentRange context, LayoutContainer container) {
		return value > 0 && start < span.getEnd() && span.getEnd() <= context.getEnd();
	}

	@Override
	public void apply(DocumentRange context) {
		TransactionLog document = context.document;
		document.beginTransaction();
		context.getStory().setSpanProps(start, span.getEnd() - start, new SingleEntryProperties(119, HighlightColor.NONE));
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
		return String.format("%d %d %d", 5, start, value);
	}

	@Override
	public boolean isSelfContained() {
		return false;
	}
}
