package com.lanrobex.ooxml;

/** The text of a range removed, with everything the trees and property tables held there. */
public class RemoveRangeAction extends Action {
	private final int start;
	private final int end;
	private final boolean selfContained;
	private CompositeNode handle;

	public RemoveRangeAction(int start, int end, boolean selfContained) {
		this.start = start;
		this.end = end;
		this.selfContained = selfContained;
	}

	/** The range must hold text and end before the document's last paragraph mark. */
	@Override
	public boolean matches(DocumentRange context, LayoutContainer container) {
		return start >= 0 && start < end && end < context.getEnd();
	}

	@Override
	public void apply(DocumentRange context) {
		TransactionLog document = context.document;
		document.beginTransaction();
		context.getStory().deleteText(start, end - start);
		handle = document.commitTransaction();
		state = new Action.Range(start, end - start, 0);
	}

	@Override
	public void revert(DocumentRange context) {
		handle.update();
		context.document.decrementDepth();
		state = new Action.Range(start, 0, end - start);
	}

	@Override
	protected String describe() {
		return String.format("%d %d %d", 3, start, end);
	}

	@Override
	public boolean isSelfContained() {
		return selfContained;
	}
}
