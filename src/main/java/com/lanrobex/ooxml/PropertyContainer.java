package com.lanrobex.ooxml;

/**
 * A property reader over a run's (or list level's) own properties and the styles behind them
 * (ParagraphBoundary for spans, NumberingResolver for list levels). Lookups that find nothing
 * fall back to the document's defaults.
 */
public abstract class PropertyContainer extends PropertyBase {
	public PropertyValue findProperty(int id) {
		return getProperty(id);
	}

	/** The same lookup as findProperty, under the name PropertyBase reads. */
	@Override
	public PropertyValue findValue(int id) {
		return findProperty(id);
	}

	public PropertyValue getPropertyValue(int id) {
		return getProperty(id);
	}

	/** The document's default run value of a key. */
	public PropertyValue getParentValue(int id) {
		return lookupDefaultValue(id);
	}

	/** A paragraph property of a style, through the styles it is based on. */
	public PropertyValue getStyleValue(StyleEntry style, int id) {
		return searchParentValue(style, id);
	}

	/** A run property of a style, through the styles it is based on. */
	public PropertyValue resolveStyleValue(StyleEntry style, int id) {
		return searchTableValue(style, id);
	}

	/** A property that is not taken from styles (field marks, pictures, drawings). */
	public Object lookupProperty(int id) {
		return getProperty(id);
	}

	/** A picture (121) or a drawing (139) rather than text. */
	public boolean isInlineObject() {
		return lookupProperty(121) != null || lookupProperty(139) != null;
	}

	/** A special character (symbol, break, field mark, drawing). */
	public boolean isSpecial() {
		return false;
	}

	/** Whether the properties read may change while they are held. */
	public boolean isMutable() {
		return true;
	}
}
