package com.lanrobex.ooxml;

/** Transaction listeners a document log may be given by default. */
public class DefaultListeners {
	/** A listener that takes no action on the start or end of a transaction. */
	public static TextEventSource create() {
		return new TextEventSource() {
			@Override
			public void notifyStart() {
			}

			@Override
			public void notifyEnd() {
			}
		};
	}
}
