package com.lanrobex.ooxml;

/**
 * Handler for an element that has a val attribute, when evaluated with the
 * contextual information from attached XML.
 */
public final class EnumProperty extends ValueElementHandler {

	public interface EnumListener {
		void onValue(StringAttribute value) throws ParseException3;
	}

	public EnumListener listener;

	public EnumProperty(String wordopenxmlNamespace, EnumListener listener) {
		super(wordopenxmlNamespace);
		this.listener = listener;
	}

	@Override
	public final void onValue(String rawValue) throws ParseException3 {
		if (listener == null)
			return;
		// The raw string is wrapped without any check. It is null when the element has no
		// attributes.
		listener.onValue(new StringAttribute(rawValue));
	}
}
