package com.lanrobex.ooxml;

/** Pastes the clipboard's rich document at a position: its text with its runs, paragraphs and objects. */
public class PasteAction extends Action {
	private final TransactionLog clipboard;
	private final int position;
	private CompositeNode handle;
	private int length;

	public PasteAction(TransactionLog clipboard, int position) {
		this.clipboard = clipboard;
		this.position = position;
	}

	/** The position must lie in the text, before its last paragraph mark, and the clipboard hold text. */
	@Override
	public boolean matches(DocumentRange context, LayoutContainer container) {
		return position >= container.getStart() && position < container.getEnd()
				&& clipboard.mainStream.getLength() > 0;
	}

	@Override
	public void apply(DocumentRange context) {
		TransactionLog document = context.document;
		document.beginTransaction();
		length = context.getStory().insertFragment(clipboard, position);
		handle = document.commitTransaction();
		state = new Action.Range(position, 0, length);
	}

	@Override
	public void revert(DocumentRange context) {
		handle.update();
		context.document.decrementDepth();
		state = new Action.Range(position, length, 0);
	}

	@Override
	protected String describe() {
		return String.format("%d %d", 1, position);
	}
}
