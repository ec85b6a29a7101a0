/*
 * Turns an element into a bare onFlag call: the val string that ValueElementHandler.init passes to
 * onValue is ignored, and a null listener makes the handler do nothing.
 */
package com.lanrobex.ooxml;

/**
 * Handler for an element that has no meaningful content
 */
public final class FlagElementHandler extends ValueElementHandler {

	public interface FlagListener {
		void onFlag() throws ParseException3;
	}

	public FlagListener listener;

	public FlagElementHandler(String wordopenxmlNamespace, FlagListener listener) {
		super(wordopenxmlNamespace);
		this.listener = listener;
	}

	@Override
	protected final void onValue(String rawValue) throws ParseException3 {
		if (listener == null)
			return;
		listener.onFlag();
	}
}
