package com.lanrobex.ooxml;

import android.text.style.URLSpan;

final class HyperlinkSpanFactory extends AbstractSpanAttribute {
	private FieldCodeParser parser = new FieldCodeParser();

	@Override
    protected final Object computeValue(PositionFinder paragraph, PropertyContainer run, NodeAttributes attrs) {
		// Ranges are scanned from last to first. A cached property that is still open is kept
		// without reparsing. Otherwise the first open property the parser extracts a value from is
		// used.
		if (attrs != null) {
			final int runs = attrs.getCount();
			final PropertySet cachedProperty = (PropertySet) this.cachedValue;
			int start;
			if (cachedProperty != null) {
				// Check whether the cached property is still valid for the given range...
				start = runs;
				while (start > 0) {
					// Check whether the property is valid for the current range...
					final int range = --start;
					if (!attrs.isClosed(range) && attrs.getPropertySet(range) == cachedProperty)
						return cachedProperty;
				}
			}
			// Search all candidates of properties for an hypertext link...
			start = runs;
			while (start > 0) {
				final int range = --start;
				if (!attrs.isClosed(range)) {
					final PropertySet property = attrs.getPropertySet(range);
					parser.parseProperty(property);
					if (parser.valueEnd > 0) {
						// If the parser has extracted a value, handle the
						// current property as the hypertext link...
						return property;
					}
				}
			}
		}
		return null;
	}

	@Override
    protected final Object createSpan(Object value, SpanContext spanContext) {
		final String url = parser.getFullText();
		return (url != null) ? new URLSpan(url) : new URLSpan("http://");
	}
}
