/*
 * Resolves character-run formatting for one span at a time. setSpan loads a span's property set
 * from a SpanContext and pushes the previous span's set onto a stack. getProperty tries the span's
 * own properties, then the run style chosen by key 0 (with a hyperlink-field override), then the
 * paragraph's style, caching each style across calls. resolveValue adds the document cell defaults
 * and PropertyList.DEFAULT_STYLE on top of that chain. The typed getters cast the resolved value
 * of fixed keys, so setSpan must run before any of them, and reset clears everything so the object
 * can be reused.
 */
package com.lanrobex.ooxml;

import java.util.Stack;

public final class ParagraphBoundary extends PropertyContainer {
	/**
	 * Inclusive position of the span's last element: position 10 with length 5 gives 14.
	 */
	public int endPosition;
	public PropertySet properties;
	/**
	 * Inclusive end of the paragraph whose style is cached in parentStyle; setSpan drops that
	 * cache once a span starts past it.
	 */
	private int groupEnd;
	private StyleEntry parentStyle;
	/**
	 * Guards parentStyle, which can survive across setSpan calls within one paragraph.
	 */
	private boolean styleResolved;
	private int startPosition;
	private StyleEntry styleRef;
	/**
	 * Guards styleRef and is cleared on every setSpan, so the run style is looked up once per
	 * span.
	 */
	private boolean styleLoaded;
	private SpanContext section;
	/**
	 * Property sets of earlier spans, with the latest on top; hasNoContent compares the current
	 * span with that top entry.
	 */
	public Stack<PropertySet> stack;

	private boolean spanStarted;
	private boolean spanFinished;

	public ParagraphBoundary() {
		stack = new Stack();
		spanStarted = false;
		spanFinished = false;
	}

	/**
	 * Falls back from the full style chain to the document defaults, and can still return null.
	 */
	private PropertyValue resolveValue(int id) {
		PropertyValue prop = getProperty(id);
		if (prop == null) {
			prop = lookupDefaultValue(id);
		}
		return prop;
	}

	/**
	 * Clearing both cache flags makes the first lookup after the next setSpan resolve both styles
	 * again.
	 */
	public final void reset() {
		startPosition = -1;
		document = null;
		section = null;
		properties = null;
		styleRef = null;
		parentStyle = null;
		styleResolved = false;
		styleLoaded = false;
		stack.removeAllElements();
	}

	/**
	 * Checks in order: a non-zero highlight index (key 119), a non-automatic key 109 color, then
	 * key 108's color complemented with alpha forced to 0xFF, and otherwise opaque white. For
	 * example, a key 108 color of 0x00112233 gives 0xFFEEDDCC.
	 */
	public final int getColor() {
		HighlightColor highlight = (HighlightColor) resolveValue(119);
		int index = highlight.getIndex();
		int color = 0xFFFFFFFF;
		if (index != 0) {
			color = highlight.toRgb();
		} else {
			Color5 color5 = (Color5) resolveValue(109);
			if (!color5.isAuto()) {
				color = color5.getArgb();
			} else {
				color5 = (Color5) resolveValue(108);
				if (!color5.isAuto()) {
					color = (color5.getRgb() ^ 0xFFFFFFFF) | 0xFF000000;
				}
			}
		}
		return color;
	}

	public final int getHighlight() {
		return ((IntValue2) resolveValue(112)).getValue();
	}

	public final int getFontScript() {
		return ((IntValue2) resolveValue(107)).getValue();
	}

	@Override
	public final PropertyValue findValue(int id) {
		return resolveValue(id);
	}

	public final int getStrike() {
		return ((IntValue2) resolveValue(106)).getValue();
	}

	/**
	 * Mirrors getColor with keys 108 and 109 swapped and without the highlight step: key 108 is
	 * used as is, key 109 is inverted, and the result is otherwise opaque black.
	 */
	public final int getForegroundColor() {
		Color5 color5 = (Color5) resolveValue(108);
		boolean flag = color5.isAuto();
		int j = 0xff000000;
		if (!flag) {
			j = color5.getArgb();
		} else {
			color5 = (Color5) resolveValue(109);
			if (!color5.isAuto()) {
				// The ^ operator binds tighter than |, so the color is complemented first and the
				// alpha byte is set afterwards.
				j = 0xff000000 | color5.getRgb() ^ 0xffffffff;
			}
		}
		return j;
	}

	/**
	 * Unlike the other getters, this one accepts a null key 113 value and then falls back to the
	 * foreground color.
	 */
	public final int getBackgroundColor() {
		Color5 color5 = (Color5) resolveValue(113);
		if (color5 != null && !color5.isAuto()) {
			return color5.getArgb();
		} else {
			return getForegroundColor();
		}
	}

	/**
	 * Returns false when no earlier span is stacked and true when the current span has no key 138
	 * entry; otherwise it compares the key 138 change records of the two spans.
	 */
	public final boolean hasNoContent() {

		if (topProperties() != null) {
			PropertySet properties1 = topProperties();

			BytesProperty bytesproperty = (BytesProperty) properties1
					.getPropertyOrNull(138);
			BytesProperty bytesproperty1 = (BytesProperty) properties
					.getPropertyOrNull(138);
			if (bytesproperty1 != null) {
				// The current span has a change record but the previous span does not.
				if (bytesproperty == null) {
					return false;
				}
				ChangeTypeKey diffstruct = (ChangeTypeKey) bytesproperty
						.getValue();
				ChangeTypeKey diffstruct1 = (ChangeTypeKey) bytesproperty1
						.getValue();
				BytesProperty bytesproperty2 = (BytesProperty) diffstruct
						.getPropertyOrNull(1805);
				BytesProperty bytesproperty3 = (BytesProperty) diffstruct1
						.getPropertyOrNull(1805);
				if (bytesproperty2 != null && bytesproperty3 != null) {
					ElementProperties directpropertymap = bytesproperty2
							.getValue();
					ElementProperties directpropertymap1 = bytesproperty3
							.getValue();
					// Each span's properties are merged with the map under key 1805 of its own
					// change record, and the current merge is then diffed against the previous
					// one.
					PropertySet2 directpropertymap2 = properties1
							.mergeWith(directpropertymap);
					PropertySet2 directpropertymap3 = properties
							.mergeWith(directpropertymap1);
					if (directpropertymap2 != null && directpropertymap3 != null) {
						PropertySet2 directpropertymap4 = directpropertymap3
								.differenceFrom(directpropertymap2);
						if (directpropertymap4 != null
								&& !directpropertymap4.isEmpty()) {
							return directpropertymap4.properties.size() == 0;
						}
					}
				}
			}
			// Any missing 1805 entry, failed merge, or null or empty difference ends up here as
			// true.
			return true;
		} else {

			return false;
		}
	}

	public final boolean isBold() {
		return ((BooleanValue2) resolveValue(105)).getValue();
	}

	public final boolean hasFieldStart() {
		return lookupProperty(124) != null;
	}

	public final boolean hasFieldEnd() {
		return lookupProperty(125) != null;
	}

	/**
	 * Flattens the span's properties into a fresh map and diffs it against the map under key 1805
	 * of its key 138 change record. The result is true only when that difference still holds a key
	 * of 130 or below, and any missing link in the chain gives false.
	 */
	public final boolean isEmptySpan() {

		PropertySet2 directpropertymap = new PropertySet2();
		properties.applyTo(directpropertymap);

		BytesProperty bytesproperty = (BytesProperty) directpropertymap.getPropertyOrNull(138);
		if (bytesproperty != null) {
			ChangeTypeKey diffstruct = (ChangeTypeKey) bytesproperty.getValue();
			if (diffstruct != null) {
				BytesProperty bytesproperty1 = (BytesProperty) diffstruct.getPropertyOrNull(1805);
				if (bytesproperty1 != null) {
					ElementProperties directpropertymap1 = bytesproperty1.getValue();
					if (directpropertymap1 != null) {
						int removed = 0;
						new PropertySet2();
						PropertySet2 directpropertymap3 = directpropertymap.differenceFrom(directpropertymap1);
						int j = directpropertymap3.properties.size();
						// drop keys above 130 from the difference
						for (int k = 0; k < j; k++) {
							// Each removal shifts the later keys one slot to the left, so the slot
							// read is k minus the removals so far. For keys {105, 131, 200}: k=0
							// keeps 105, k=1 removes 131, and k=2 reads slot 1 and removes 200,
							// leaving {105}.
							int i1 = directpropertymap3.properties.keyAt(k - removed);
							if (i1 > 130) {
								directpropertymap3.remove(i1);
								removed++;
							}
						}

						return !directpropertymap3.isEmpty();
					}
				}
			}
		}
		return false;
	}

	@Override
	public final boolean isSpecial() {
		// Break and drawing are read only from the span's own set, while the field markers go
		// through lookupProperty.
		return getBoolean(126, false) || hasBreak()
				|| hasFieldEnd() || hasFieldStart() || hasDrawing();
	}

	public final boolean hasBreak() {
		return properties.getInt(121, -1) != -1;
	}

	public final boolean hasDrawing() {
		return properties.getInt(139, -1) != -1;
	}

	public final boolean isAllCaps() {
		return ((BooleanValue2) resolveValue(104)).getValue();
	}

	public final int getVerticalAlign() {
		return ((IntValue2) resolveValue(114)).getValue();
	}

	public final int getFontSizeIndex() {
		return ((IntValue2) resolveValue(100)).getValue();
	}

	/**
	 * The four justify tests share key 115 and compare it with 1 to 4; unlike the other getters,
	 * they return false on a null value.
	 */
	public final boolean isJustifyLeft() {
		IntValue2 value = (IntValue2) resolveValue(115);
		return value != null && value.getValue() == 1;
	}

	public final boolean isJustifyCenter() {
		IntValue2 value = (IntValue2) resolveValue(115);
		return value != null && value.getValue() == 2;
	}

	public final boolean isJustifyRight() {
		IntValue2 value = (IntValue2) resolveValue(115);
		return value != null && value.getValue() == 3;
	}

	public final boolean isJustifyBoth() {
		IntValue2 value = (IntValue2) resolveValue(115);
		return value != null && value.getValue() == 4;
	}

	public final boolean isBidi() {
		return ((BooleanValue2) resolveValue(127)).getValue();
	}

	public final boolean isComplexScript() {
		return ((BooleanValue2) resolveValue(128)).getValue();
	}

	// Returns the top of the property stack
	private PropertySet topProperties() {
		// Returns null instead of throwing on an empty stack, which hasNoContent relies on.
		if (!stack.isEmpty()) {
			return stack.peek();
		}
		return null;
	}

	public final void setSpan(DocumentContext docCache, SpanContext section,
			int position) {
		PropertySet parent = properties;
		if (parent != null) {

			// Keeps the outgoing span's set for hasNoContent; the first call after reset pushes
			// nothing because properties is null by then.
			stack.push(parent);
		}

		spanStarted = false;
		spanFinished = false;

		properties = section.propertiesOf(position,
				PropertyType.spanProperties);

		endPosition = position + section.lengthOf(position,
				PropertyType.spanProperties) - 1;

		styleLoaded = false;
		if (styleResolved) {
			// The paragraph style survives only when the new span starts after the previous one
			// and within groupEnd. With start 10 and groupEnd 20, position 15 keeps it, while 8 or
			// 25 drops it.
			if (startPosition >= position || position > groupEnd) {
				styleResolved = false;
			}
		}
		startPosition = position;
		document = docCache;
		this.section = section;
	}

	@Override
	public final PropertyValue getProperty(int key) {

		// Styles are resolved lazily on the first miss in the span's own properties and then
		// cached.
		PropertyValue property = properties.getPropertyOrNull(key);
		if (property == null) {
			if (!styleLoaded) {

				IntValue2 styleIdProperty = (IntValue2) properties
						.getPropertyOrNull(0);

				DocumentContext context = document;
				StyleEntry styleEntry = null;

				// With no style table both caches stay null, and only the span's own value can be
				// found.
				if (context.getStyles() != null) {
					if (styleIdProperty != null) {
						styleEntry = context.getStyles().getEntry(
								styleIdProperty.getValue());
						if (styleEntry != null
								&& styleEntry.getName().equals("Hyperlink")) {

							// A run styled "Hyperlink" switches to the list entry when any field
							// at the span's start has a trimmed key 700 instruction beginning with
							// HyperlinkField.PREFIX. The scan holds the section lock.
							boolean flag = false;
							Object obj = section.getLock();
							synchronized (obj) {
								ListCursor<HyperlinkField> fieldCursor = section
										.fieldsAt(startPosition);
								while (fieldCursor.hasNext() && !flag) {
									PropertySet hyperlinkProperties = (PropertySet) fieldCursor
											.next();
									String instrText = hyperlinkProperties
											.getString(700, "");
									instrText = instrText.trim();
									// Check if the hyperlink has a valid instruction
									flag = instrText
											.startsWith(HyperlinkField.PREFIX);
								}
							}

							if (flag) {
								styleEntry = context.getStyles().getListEntry();
							}
						}
					} else {
						// A run with no style id uses the list entry.
						styleEntry = context.getStyles().getListEntry();
					}
				}
				styleRef = styleEntry;
				styleLoaded = true;
			}
			property = searchTableValue(styleRef, key);

			if (property == null) {
				if (!styleResolved) {
					// Paragraph properties are read at the span's start, and groupEnd records
					// where that paragraph ends so setSpan can tell when this cache goes stale.
					PropertySet paragraphProperties = section.propertiesOf(
							startPosition, PropertyType.paragraphProperties);
					groupEnd = startPosition
							+ section.lengthOf(startPosition,
									PropertyType.paragraphProperties) - 1;

					IntValue2 styleIdProperty = (IntValue2) paragraphProperties
							.getPropertyOrNull(0);

					DocumentContext context = document;
					StyleEntry styleEntry = null;

					if (context.getStyles() != null) {
						if (styleIdProperty != null) {
							styleEntry = context.getStyles().getEntry(
									styleIdProperty.getValue());
						} else {
							// A paragraph with no style id falls back to the row entry.
							styleEntry = context.getStyles().getRowEntry();
						}
					}
					parentStyle = styleEntry;
					styleResolved = true;
				}
				property = searchTableValue(parentStyle, key);
			}
		}
		return property;
	}

}
