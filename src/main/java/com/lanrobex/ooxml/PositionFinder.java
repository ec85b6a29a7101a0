/*
 * Resolves paragraph formatting for a position in a SpanContext. update reloads only when the
 * position leaves the cached start-to-end range or the document or section changes. assign then
 * reads keys 209 and 210 to set cellIndex and cellSpan and, for a non-negative index, prepares a
 * NumberingResolver through getCellInfo. getProperty tries the paragraph's own set, the resolver's
 * level properties, then ListRef numbering up the style chain, and resolveValue adds table
 * properties and DefaultParaProps.DEFAULT. The collapsed-spacing methods load a neighbouring
 * paragraph into a second instance, read from it, then reset it.
 */
package com.lanrobex.ooxml;

public final class PositionFinder extends PropertyBase {
	public int cellSpan;
	private NumberingResolver cellProperties;
	private boolean loaded;
	public SpanContext section;
	public PropertySet properties;
	public int cellIndex;
	private boolean parentResolved;
	private int startIndex;
	public int endIndex;
	private StyleEntry parentStyle;
	private int cachedCellType;
	private ParagraphBoundary spanState;
	private boolean hyperlinkChecked;
	private boolean hyperlinkFlag;
	/**
	 * Helper instance for the neighbouring paragraph; it is null in the helper itself.
	 */
	private PositionFinder previousParagraph;

	public PositionFinder() {
		cellProperties = null;
		loaded = false;

		hyperlinkChecked = false;
		hyperlinkFlag = false;
		// The private constructor leaves the helper's own helper null, which stops the
		// constructors recursing and makes the helper skip neighbour checks.
		previousParagraph = new PositionFinder((byte) 0);
		parentResolved = false;
		cachedCellType = -1;
		spanState = null;
	}

	private PositionFinder(byte b) {
		cellProperties = null;
		loaded = false;

		hyperlinkChecked = false;
		hyperlinkFlag = false;
		previousParagraph = null;
		parentResolved = false;
		cachedCellType = -1;
		spanState = null;
	}

	/**
	 * Drops the references held after a neighbour lookup; cellIndex and cellSpan stay until the
	 * next assign overwrites them.
	 */
	private void reset() {
		properties = null;
		section = null;
		parentStyle = null;
		parentResolved = false;

		if (spanState != null) {
			spanState.reset();
		}

		if (cellProperties != null) {
			cellProperties.reset();
		}

		loaded = false;
	}

	public final int getLeftIndent() {
		return ((IntValue2) resolveValue(208)).getValue();
	}

	public final int getRightIndent() {
		return ((IntValue2) resolveValue(202)).getValue();
	}

	public final int getFirstLineIndent() {
		return ((IntValue2) resolveValue(200)).getValue();
	}

	public final int getSpaceBefore() {
		return ((IntValue2) resolveValue(206)).getValue();
	}

	public final int getSpaceAfter() {
		return ((IntValue2) resolveValue(205)).getValue();
	}

	/**
	 * The first call after assign sets loaded and, when cellIndex is not -1, places the span
	 * resolver at endIndex and initialises the NumberingResolver with the index and span. Later
	 * calls return the cached resolver or null, and both objects are created once and reused.
	 */
	public final NumberingResolver getCellInfo() {
		if (loaded) {
			if (cellIndex != -1) {
				return cellProperties;
			} else {
				return null;
			}
		} else {
			loaded = true;
			if (cellIndex != -1) {
				if (spanState == null) {
					spanState = new ParagraphBoundary();
				}

				spanState.setSpan(document, section, endIndex);
				if (cellProperties == null) {
					cellProperties = new NumberingResolver();
				}

				cellProperties.init(document, cellIndex, cellSpan, spanState);
				return cellProperties;
			} else {
				return null;
			}
		}
	}

	private PropertyValue resolveValue(int id) {
		PropertyValue prop = getProperty(id);

		if (prop == null) {
			// A null style table skips straight to DefaultParaProps.DEFAULT.
			TableStyle2 styles = document.getStyles();
			PropertySet tableProps = styles != null ? styles.getTableProperties() : null;
			if (tableProps != null) {
				prop = tableProps.getPropertyOrNull(id);
			}
			if (prop == null) {
				prop = DefaultParaProps.DEFAULT.getPropertyOrNull(id);
			}
		}

		return prop;
	}

	@Override
	public final PropertyValue findValue(int id) {
		return resolveValue(id);
	}

	public final int getLineSpacing() {
		return ((IntValue2) resolveValue(201)).getValue();
	}

	public final int getCollapsedSpacingBefore() {
		boolean flag = false;
		int intValue = ((IntValue2) resolveValue(204)).getValue();
		// A next paragraph exists when endIndex is below count minus 1, and it only counts when it
		// shares this paragraph's cell context.
		if (previousParagraph != null
				&& endIndex < -1 + section.count()) {
			if (isSameCellStyle(1 + endIndex)) {
				flag = true;
			} else {
				flag = false;
			}
		}
		if (flag) {
			PropertySet propertyset = section
					.propertiesOf(1 + endIndex, PropertyType.paragraphProperties);
			// The helper gets a one-position range starting at the next paragraph.
			previousParagraph.assign(propertyset, 1 + endIndex,
					1 + endIndex, section, document);
			int i1 = ((IntValue2) previousParagraph
					.resolveValue(203)).getValue();
			// A value smaller than the neighbour's becomes 0, and a tie keeps it, whereas
			// getCollapsedSpacingAfter zeroes on a tie. For example, 100 against 120 gives 0,
			// while 240 against 120 stays 240.
			if (intValue < i1) {
				intValue = 0;
			}
			// With the same style id, keep-lines (key 207) on this paragraph drops the value to 0;
			// on the neighbour alone it subtracts the neighbour's value, so 240 minus 120 gives
			// 120.
			if (intValue > 0
					&& getStyleId() == previousParagraph.getStyleId()) {
				if (isKeepLines()) {
					intValue = 0;
				} else if (previousParagraph.isKeepLines()) {
					intValue -= i1;
				}
			}
			previousParagraph.reset();
		}
		return intValue;
	}

	public final int getCollapsedSpacingAfter() {
		boolean flag = false;
		int i = ((IntValue2) resolveValue(203)).getValue();
		// Mirrors getCollapsedSpacingBefore with keys 203 and 204 swapped, using the paragraph
		// just before startIndex whenever startIndex is positive.
		if (previousParagraph != null
				&& startIndex > 0) {
			if (isSameCellStyle(-1 + startIndex)) {
				flag = true;
			} else {
				flag = false;
			}
		}
		if (flag) {
			PropertySet propertyset = section
					.propertiesOf(-1 + startIndex, PropertyType.paragraphProperties);
			previousParagraph.assign(propertyset, -1 + startIndex,
					-1 + startIndex, section, document);
			int j = ((IntValue2) previousParagraph
					.resolveValue(204)).getValue();
			if (i <= j) {
				i = 0;
			}
			if (i > 0 && getStyleId() == previousParagraph.getStyleId()) {
				if (isKeepLines()) {
					i = 0;
				} else if (previousParagraph.isKeepLines()) {
					i -= j;
				}
			}
			previousParagraph.reset();
		}
		return i;
	}

	@Override
	public final PropertyValue getProperty(int id) {
		PropertyValue prop = properties.getPropertyOrNull(id);
		if (prop == null) {
			// The parent style is resolved once per assign, from key 0 or from the row entry when
			// key 0 is unset.
			if (!parentResolved) {
				IntValue2 styleId = (IntValue2) properties
						.getPropertyOrNull(0);
				DocumentContext context = document;
				StyleEntry styleEntry;

				TableStyle2 tableStyles = context.getStyles();
				if (tableStyles != null) {
					if (styleId == null) {
						styleEntry = context.getStyles().getRowEntry();
					} else {
						styleEntry = context.getStyles().getEntry(
								styleId.getValue());
					}
				} else {
					styleEntry = null;
				}
				parentStyle = styleEntry;
				parentResolved = true;
			}
			// assign has already loaded cellProperties whenever cellIndex is not -1.
			if (cellIndex != -1) {
				prop = cellProperties.getLevelProp(id);
			}
			if (prop == null && parentStyle != null) {
				prop = searchParentValue(parentStyle, id);
			}
		}
		return prop;
	}

	private int getStyleId() {
		return properties.getInt(0, -1);
	}

	public final void update(DocumentContext context, SpanContext section,
			int position) {
		// For example, position 12 with length 8 gives endIndex 19, and later positions up to 19
		// reuse the loaded paragraph.
		if (properties == null || startIndex > position
				|| position > endIndex
				|| document != context || this.section != section) {
			hyperlinkChecked = false;
			hyperlinkFlag = false;

			this.assign(section.propertiesOf(position,
					PropertyType.paragraphProperties), section.startOf(position,
					PropertyType.paragraphProperties),
					(-1 + (position + section.lengthOf(position,
							PropertyType.paragraphProperties))), section,
					context);
		}
	}

	private boolean isKeepLines() {
		return ((BooleanValue2) resolveValue(207)).getValue();
	}

	private boolean isSameCellStyle(int i) {
		// Caches this paragraph's cell type. Two type-0 positions match, different types never do,
		// and equal non-zero types match only when cellValueOf agrees at both positions.
		if (cachedCellType == -1) {
			cachedCellType = section.cellTypeOf(startIndex);
		}
		int j = cachedCellType;
		int k = section.cellTypeOf(i);
		if (j == 0 && k == 0) {
			return true;
		}
		if (j != k) {
			return false;
		} else {
			return section.cellValueOf(startIndex, j,
					PropertyType.cellProperties) == section.cellValueOf(i, j,
					PropertyType.cellProperties);
		}
	}

	private void assign(PropertySet propertyset,
			int startIndex, int endIndex, SpanContext spanContext,
			DocumentContext docCache) {
		this.properties = propertyset;
		this.section = spanContext;
		this.document = docCache;
		this.startIndex = startIndex;
		this.endIndex = endIndex;
		this.parentResolved = false;
		this.cachedCellType = -1;
		this.loaded = false;
		int i = cellIndex;
		// Set to -1 before keys 209 and 210 are read, so getProperty does not query a resolver
		// prepared for the previous paragraph.
		cellIndex = -1;
		IntValue2 intValue = (IntValue2) resolveValue(209);
		int k = -1;
		if (intValue != null) {
			k = intValue.getValue();
		}
		if (k >= 0) {
			intValue = (IntValue2) resolveValue(210);
			int l = 0;
			if (intValue != null) {
				l = intValue.getValue();
			}
			if (loaded && i == k && cellSpan == l) {
				cellIndex = i;
			} else {
				// The new index and span are stored and the resolver is built right away.
				cellIndex = k;
				cellSpan = l;
				loaded = false;
				getCellInfo();
			}
		} else {
			// No cell index: marking loaded lets getCellInfo return null without doing any work.
			loaded = true;
			cellSpan = -1;
		}
	}
}
