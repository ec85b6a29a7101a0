package com.lanrobex.ooxml;

/**
 * An element that takes the character data inside it. Parsers hand over each chunk SAX delivers
 * through {@link #setText}; the other two names are the same hook.
 */
public interface TextConsumer {
	void setText(String text);

	default void appendText(String text) {
		setText(text);
	}

	default void accept(String text) {
		setText(text);
	}
}
