/*
 * Applies the run properties built from a CharacterPropertyMap to the span start..end inside one
 * transaction, and revert replays the committed handle. The text length does not change, so state
 * records the same old and new length.
 */
package com.lanrobex.ooxml;

public class FillAction extends Action {

	private CompositeNode handle;
	private int start;
	private int end;
	private CharacterPropertyMap source;


	FillAction() {

	}

	public FillAction(int start, int end, CharacterPropertyMap source) {
		this.start = start;
		this.end = end;
		this.source = source;

	}

	@Override
	public final boolean matches(DocumentRange context,
			LayoutContainer container) {

		// Only a non-empty range qualifies; the container is not consulted, so an empty or
		// reversed range is the only rejection.
		return start < end;
	}

	@Override
	public final void apply(DocumentRange context) {

		final DefaultStyle props = source.toRunProperties();
		final TextModel2 model = context.getStory();
		int len = end - start;

		final TransactionLog document = context.document;
		document.beginTransaction();
		model.setSpanProps(start, len, props);
		handle = document.commitTransaction();
		state = new Action.Range(start, end - start, end - start);
	}

	@Override
	public final void revert(DocumentRange context) {
		handle.update();
		context.document.decrementDepth();
		
		state = new Action.Range(start, end - start, end - start);

	}



	@Override
	protected final String describe() {
		return String.format("%d", 1);
	}

	@Override
	public final boolean isSelfContained() {
		return false;
	}
}
