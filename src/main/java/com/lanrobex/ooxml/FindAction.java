/*
 * Finds the first field at index whose parsed code has full text, then replaces that field entry
 * with a style name over the same span. matches stores the field's match in cursor and moves index
 * to its start, so apply must follow a successful matches; revert replays the transaction handle.
 */
package com.lanrobex.ooxml;

class FindAction extends Action {
	private int index;
	private String text;

	private RangeSet.Match<HyperlinkField> cursor;

	// For Undo
	private CompositeNode handle;

	@Override
	public final boolean matches(DocumentRange context,
			LayoutContainer container) {
		if (!context.hasEntry(index)) {
			return false;
		}

		final TextModel2 model = context.getStory();

		final FieldCodeParser fieldCodeParser = new FieldCodeParser();
		final ListCursor<HyperlinkField> t = model
				.getTablePropsAt(index);

		// Fields are parsed in order and the loop stops at the first one whose full text is
		// non-null; if none has it, cursor keeps its earlier value, null on a first call, and
		// matches fails.
		while (t.hasNext()) {

			HyperlinkField temp = t.next();

			fieldCodeParser.parseProperty(temp);

			if (fieldCodeParser.getFullText() != null) {

				cursor = model.addTableProp(
						temp, index);

				break;
			}
		}

		boolean matches = false;

		if (cursor == null) {
			return false;
		}

		index = cursor.getStart();
		matches = true;

		return matches;

	}

	@Override
	public final void apply(DocumentRange context) {

		final TransactionLog document = context.document;
		document.beginTransaction();
		final TextModel2 model = context.getStory();

		// The length is read before the entry is removed, because the style name is set over
		// exactly the span the field covered.
		int length = cursor.getEnd() - cursor.getStart();
		model.removeTableProp(cursor);

		model.setStyleName(index, length, text);

		handle = document.commitTransaction();
	}

	@Override
	public final void revert(final DocumentRange context) {

		
		handle.update();
		context.document.decrementDepth();
	}

	@Override
	protected final String describe() {
		return String.format("%d %d %s",
				1,
				index, StringHelper.quote(text));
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
