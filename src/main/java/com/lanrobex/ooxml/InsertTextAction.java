package com.lanrobex.ooxml;

/**
 * Typed text inserted at a position, in the properties of the text before it, or in the given
 * ones. A line feed in the text ends a paragraph there, with the properties of the paragraph it
 * was typed in.
 */
public class InsertTextAction extends Action {
	private final int position;
	private final String text;
	private final CharacterPropertyMap properties;
	private CompositeNode handle;

	public InsertTextAction(int position, String text, CharacterPropertyMap properties) {
		this.position = position;
		this.text = text;
		this.properties = properties;
	}

	/** Text goes in before the document's last paragraph mark, not after it. */
	@Override
	public boolean matches(DocumentRange context, LayoutContainer container) {
		return text.length() > 0 && position >= 0 && position < context.getEnd();
	}

	@Override
	public void apply(DocumentRange context) {
		TextModel2 model = context.getStory();
		TransactionLog document = context.document;
		document.beginTransaction();
		PropertySet paragraph = model.getProperties(position, PropertyType.paragraphProperties).copy();
		model.insertText(position, text);
		for (int i = text.indexOf('\n'); i >= 0; i = text.indexOf('\n', i + 1)) {
			model.setParagraphProps(position + i, paragraph.copy());
		}
		if (properties != null) {
			model.setSpanProps(position, text.length(), properties.toRunProperties());
		}
		handle = document.commitTransaction();
		state = new Action.Range(position, 0, text.length());
	}

	@Override
	public void revert(DocumentRange context) {
		handle.update();
		context.document.decrementDepth();
		state = new Action.Range(position, text.length(), 0);
	}

	@Override
	protected String describe() {
		return String.format("%d %d %s", 2, position, StringHelper.quote(text));
	}
}
