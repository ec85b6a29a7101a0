/*
 * Shared base for the span and paragraph resolvers. It holds the DocumentContext and provides two
 * walks up a style's parent chain plus a document-default lookup. getValue routes generic reads
 * through each subclass's findValue chain.
 */
package com.lanrobex.ooxml;

public abstract class PropertyBase extends PropertyReader {

	protected DocumentContext document;

	/**
	 * Reads the style table's cell defaults first, then PropertyList.DEFAULT_STYLE.
	 */
	protected final PropertyValue lookupDefaultValue(int id) {
		PropertyValue prop = null;

		PropertySet cellStyle = document.getStyles().getCellDefaults();
		if (cellStyle != null) {
			prop = cellStyle.getPropertyOrNull(id);
		}

		if (prop == null) {
			prop = PropertyList.DEFAULT_STYLE.getPropertyOrNull(id);
		}

		return prop;
	}

	/**
	 * Walks parents through getParentIndex until getEntry returns null, reading only the numbering
	 * sets of ListRef entries. The first hit wins, so a child overrides its ancestors.
	 */
	protected final PropertyValue searchParentValue(StyleEntry style, int id) {
		TableStyle2 tableStyle = document.getStyles();
		PropertyValue prop = null;
		while (style != null) {

			if (style instanceof ListRef) {

				PropertySet listPattern = ((ListRef) style)
						.getNumbering();

				if (listPattern != null) {
					prop = listPattern.getPropertyOrNull(id);
					if (prop != null) {
						return prop;
					}
				}
			}

			style = tableStyle.getEntry(style.getParentIndex());
		}

		return prop;
	}

	/**
	 * Follows the same walk as searchParentValue, but reads the style sets of StyleRef entries.
	 */
	protected final PropertyValue searchTableValue(StyleEntry style, int id) {
		TableStyle2 tableStyle = document.getStyles();
		PropertyValue prop = null;
		while (style != null) {
			if (style instanceof StyleRef) {
				PropertySet styleProperties = ((StyleRef) style).getStyle();
				if (styleProperties != null) {
					prop = styleProperties.getPropertyOrNull(id);
					if (prop != null) {
						return prop;
					}
				}
			}
			style = tableStyle.getEntry(style.getParentIndex());
		}

		return prop;
	}

	@Override
	public abstract PropertyValue getProperty(int id);

	/** The value of a key through the subclass's own lookup chain. */
	public abstract PropertyValue findValue(int id);

	@Override
	public PropertyValue getValue(int name) {
		return findValue(name);
	}
}
