package com.lanrobex.ooxml;

/** A child element a sequence handler accepts, in document order; a required one must not be passed over. */
public abstract class ChildHandler {
	public boolean required;

	/**
	 * Whether {@code tag} is this child; when it is, {@code result[0]} gets the handler for it
	 * (null to skip its content).
	 */
	public abstract boolean matchesName(String tag, XmlParser parser, XmlTagHandler[] result);
}
