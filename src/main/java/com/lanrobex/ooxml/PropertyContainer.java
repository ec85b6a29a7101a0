package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public abstract class PropertyContainer extends PropertyBase {
	public DocumentContext documentContext;
	public DefaultStyle properties;
	public PropertyValue findProperty(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	/** The same lookup as findProperty, under the name PropertyBase reads. */
	@Override
	public PropertyValue findValue(int p0) {
		return findProperty(p0);
	}
	public PropertyValue getParentValue(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public PropertyValue getPropertyValue(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public PropertyValue getStyleValue(StyleEntry p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isInlineObject() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isMarked() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isMutable() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isSpecial() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object lookupProperty(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public PropertyValue resolveStyleValue(StyleEntry p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void update(TransactionLog p0, TextModel2 p1, int p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
