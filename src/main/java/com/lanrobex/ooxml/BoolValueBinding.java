package com.lanrobex.ooxml;

/**
 * Handler for an element that has a val attribute, when evaluated with the
 * contextual information from attached XML.
 */
public final class BoolValueBinding extends ValueElementHandler {

	public interface BoolValueListener {
		void onValue(OnOffValue value) throws ParseException3;
	}

	public BoolValueListener listener;

	public BoolValueBinding(String wordopenxmlNamespace, BoolValueListener listener) {
		super(wordopenxmlNamespace);
		this.listener = listener;
	}

	@Override
	public final void onValue(String rawValue) throws ParseException3 {
		// With no listener the raw value is never parsed, so a malformed value raises no error.
		if (listener != null) {
			OnOffValue value = new OnOffValue();
			value.parse(rawValue);
			listener.onValue(value);
		}
	}
}
