/*
 * Removes the bookmark entry found by name from the story as one undoable step. matches checks
 * that findCellByKey finds it, apply looks it up again and removes it in a transaction, and revert
 * replays the committed handle.
 */
package com.lanrobex.ooxml;

public class NamedSelectAction extends Action {

	private CompositeNode handle;
	private String name;

	NamedSelectAction() {
		
	}
	

	@Override
	public final boolean matches(DocumentRange context,
			LayoutContainer container) {
		
		if (StringHelper.isEmpty(name)) {
			return false;
		}
		
		final TextModel2 model = context.getStory();
		final RangeSet.Match<BookmarkProps> tp = model.findCellByKey(name);
		return tp != null;
	}

	@Override
	public final void apply(DocumentRange context) {

		
		final TransactionLog document = context.document;
		
		final TextModel2 model = context.getStory();
		
		// apply repeats the lookup instead of keeping the one from matches, so the entry must
		// still be present when apply runs.
		final RangeSet.Match<BookmarkProps> propsCursor = model.findCellByKey(name);
		
		
		// The removal runs inside a transaction. The committed handle is what revert replays.
		document.beginTransaction();
		model.removeCell(propsCursor);
		handle = document.commitTransaction();
	}

	@Override
	public final void revert(DocumentRange context) {
		handle.update();
		context.document.decrementDepth();
	}

	@Override
	protected final String describe() {
		
		return String.format("%d %s", 1, StringHelper.quote(name));
	}

	
	@Override
	public final boolean isCombinable() {
		return false;
	}
	
	
	@Override
	public final boolean isSelfContained() {
		return false;
	}
}
