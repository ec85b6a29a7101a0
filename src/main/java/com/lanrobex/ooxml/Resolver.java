package com.lanrobex.ooxml;

/** Finds a value against a document when it is asked for, not when it is read. */
public interface Resolver<T> {
	/** Resolvers that look values up by name only (colour resolvers) find nothing in a document. */
	public default T resolve(PresentationContext context) {
		return null;
	}
}
