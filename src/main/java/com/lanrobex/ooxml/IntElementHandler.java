package com.lanrobex.ooxml;

/**
 * Handler for an element that has a val attribute, when evaluated with the
 * contextual information from attached XML.
 */
public final class IntElementHandler extends ValueElementHandler {

	public interface IntValueListener {
		void onValue(IntegerAttribute value) throws ParseException3;
	}

	public IntValueListener listener;

	public IntElementHandler(String wordopenxmlNamespace, IntValueListener listener) {
		super(wordopenxmlNamespace);
		this.listener = listener;
	}

	@Override
	public final void onValue(String rawValue) throws ParseException3 {
		// A null listener skips parsing entirely, so a malformed value is not rejected.
		if (listener == null) {
			return;
		}

		// rawValue is null when the element carries no attributes.
		IntegerAttribute value = new IntegerAttribute();
		value.parse(rawValue);

		listener.onValue(value);
	}
}
