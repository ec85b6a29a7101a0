/*
 * Treats the whole of one text stream as a range, from 0 to the stream's length, and reads
 * formatting from it. It builds paragraph formats, character spans, tables, list labels and run
 * attributes by querying the text stream together with position-based property readers. It also
 * keeps a list of floatables backed by a snapshot: saveAndRemove copies the list before dropping a
 * cell's entries, and findEntry searches the live list first and the snapshot second. The range
 * can never be shifted.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A range over a document text stream that gives access to its paragraph,
 * character and table properties.
 */
public final class DocumentRange extends DocumentPart {

	/**
	 * This is the live list of floatables; removeEntriesOf, saveAndRemove and removeEntries remove
	 * items from it in place.
	 */
	public List<Floatable> floatables = new ArrayList<Floatable>();

	/**
	 * getCharacterProperties reuses this one reader and points it at a new position on every call,
	 * so its state always reflects the last position read.
	 */
	private ParagraphBoundary propertyReader = new ParagraphBoundary();

	public TransactionLog document;

	// Text stream this range reads from
	public SpanContext text;

	/** Copy of the floatables taken by saveAndRemove. */
	public final Snapshot snapshot = new Snapshot();

	public final class Snapshot {

		public List<Floatable> entries = new ArrayList<Floatable>();

		Snapshot() {
		}
	}

	/**
	 * Gets a range mapped to the main stream of a document.
	 */
	public static DocumentRange forDocument(TransactionLog document) {
		return new DocumentRange(document);
	}

	/**
	 * Gets a range mapped to a document and the given text stream.
	 */
	public static DocumentRange forDocumentAndText(TransactionLog document,
			SpanContext text) {
		return new DocumentRange(document, text);
	}

	protected DocumentRange() {
	}

	private DocumentRange(TransactionLog document, SpanContext text) {
		this.document = document;
		this.text = text;
	}

	private DocumentRange(TransactionLog document) {
		// A range made from a document alone reads the document's main stream.
		this(document, document.mainStream);
	}

	@Override
	public final int getEnd() {
		return text.getLength();
	}

	@Override
	public final int getStart() {
		return 0;
	}

	@Override
	public final void shift(int count) {
		// The range always covers the whole stream, so moving it is refused.
		throw new UnsupportedOperationException();
	}

	public final DrawingObject getSection(int index) {
		// No bounds check is done here, so hasEntry is the way to test an index first.
		return document.getAuxAt(index);
	}

	public final boolean hasEntry(int index) {
		return index >= 0 && index < document.getAuxCount();
	}

	public final TextModel2 getStory() {
		// Returns null when the stream is not a TextModel2.
		return (text instanceof TextModel2) ? (TextModel2) text : null;
	}

	public final int getRunLength(int position) {
		return text.getRunLength(position);
	}

	/**
	 * Nest level 0 reads the flat property run at the position, and deeper levels use the nested
	 * lookup. Either way the result is a run length measured from documentRun.
	 */
	int getPropertyOffset(int documentRun, int nestLevel, PropertyType sprmType) {
		if (nestLevel == 0) {
			return text.getPropertyRunLength(documentRun, sprmType);
		}

		return text.getNestedPropertyRunLength(documentRun, nestLevel, sprmType);
	}

	final TableRowProperties getTableRowProperties(int docPos, int nestLevel) {
		PropertySet mapping = text.getPropertiesAt(docPos, nestLevel,
				PropertyType.tableRowProperties);
		// If nothing is stored, or the value has another type, an empty TableRowProperties is
		// returned instead of null; getCellProperties does the same below.
		if (!(mapping instanceof TableRowProperties)) {
			return new TableRowProperties();
		}

		return (TableRowProperties) mapping;
	}

	final CellProperties getCellProperties(int row, int cell) {
		PropertySet mapping = text.getPropertiesAt(row, cell,
				PropertyType.cellProperties);
		if (!(mapping instanceof CellProperties)) {
			return new CellProperties();
		}

		return (CellProperties) mapping;
	}

	/**
	 * Creates a table starting at given document position.
	 * 
	 * @param docPos
	 *            A document position.
	 * @param readerLevel
	 *            The table nesting level.
	 * @return A new table object.
	 */
	public final TableModel createTable(int docPos, int readerLevel) {
		if (!contains(docPos)) {
			throw new IllegalArgumentException("bad character position: "
					+ docPos);
		}
		if (readerLevel < 0) {
			throw new IllegalArgumentException("bad nesting level: "
					+ readerLevel);
		}

		// Retrieve mapping for table at the given nesting level
		int runEndpoint = getPropertyOffset(docPos, readerLevel,
				PropertyType.tableProperties)
				+ docPos;
		// The table ends where its table-properties run ends. For example, docPos 40 with a run
		// length of 25 gives a table from 40 to 65.
		TableModel table = new TableModel(docPos, runEndpoint, readerLevel);
		table.setRange(this);
		return table;
	}

	public final ParagraphFormat getParagraphProperties(int position) {
		if (!contains(position)) {
			throw new IllegalArgumentException("bad character position: "
					+ position);
		}

		// Retrieve mapping for paragraph
		int runEndpoint = getPropertyOffset(position, 0,
				PropertyType.paragraphProperties)
				+ position;
		// Like a table, the paragraph spans from position to the end of its paragraph-properties
		// run.
		ParagraphFormat format = new ParagraphFormat(position, runEndpoint);

		SpanContext stream = text;
		int pos = position;
		final PositionFinder props = new PositionFinder();
		props.update(document, stream, pos);

		final AlignmentEnums.Alignment ALIGNMENTS[] = {
				AlignmentEnums.Alignment.Left,
				AlignmentEnums.Alignment.Center,
				AlignmentEnums.Alignment.Right,
				AlignmentEnums.Alignment.Justified,
				AlignmentEnums.Alignment.Distributed, };
		// The index is read from getLeftIndent. Values 0 to 4 select Left, Center, Right,
		// Justified and Distributed in that order, and any value of 5 or more falls back to Left.
		int i = props.getLeftIndent();
		if (i >= ALIGNMENTS.length) {
			i = 0;
		}
		format.alignment = ALIGNMENTS[i];

		format.firstLineIndent = props.getFirstLineIndent();
		format.lineSpacing = props.getLineSpacing();
		format.rightIndent = props.getRightIndent();
		format.collapsedSpacingAfter = props.getCollapsedSpacingAfter();
		format.collapsedSpacingBefore = props.getCollapsedSpacingBefore();
		// The rule is MULTIPLIER when getSpaceAfter returns 0 and FIXED for any other value.
		format.lineSpacingRule = props.getSpaceAfter() == 0 ? ParagraphFormat.LineRule.MULTIPLIER
				: ParagraphFormat.LineRule.FIXED;
		format.spaceBefore = props.getSpaceBefore();
		format.cellIndex = props.cellIndex;

		// The cell span, level start values and paragraph mark are only filled in when the format
		// reports numbering.
		if (format.hasNumbering()) {
			format.cellSpan = props.cellSpan;
			NumberingResolver numInfo = props.getCellInfo();

			// There is one start value per FontIndexTable entry, read from each level's properties
			// under key 900, with getPropOrDefault supplying the fallback.
			int[] levelValues = new int[FontIndexTable.entries.length];
			for (i = 0; i < levelValues.length; i++) {
				IntValue2 startValue = (IntValue2) NumberingResolver
						.getPropOrDefault(numInfo.getNumProps(i), 900);
				levelValues[i] = startValue.getValue();
			}
			format.levelValues = levelValues;

			RunFormat runReader = new RunFormat();
			runReader.fontScript = ((IntValue2) numInfo
					.getProperty(107))
					.getValue();
			// Only the font script from key 107 and a fixed foreground colour are set on the
			// paragraph mark.
			runReader.foregroundColor = 0xff000000;
			format.paragraphMark = runReader;
		}

		return format;
	}

	/**
	 * Builds the list label of the paragraph at the given position.
	 */
	public final String formatListLabel(int position, int[] levelValues) {
		// Retrieve mapping for paragraph
		final PositionFinder props = new PositionFinder();
		// A fresh PositionFinder is used here, so the shared character reader is left as it was.
		props.update(document, text, position);
		return formatListLabel(document, props, levelValues);
	}

	private static String formatListLabel(final TransactionLog document,
			final PositionFinder props, int[] levelValues) {
		NumberingResolver numberings = props.getCellInfo();

		String labelStr;
		// With no numbering information the label is a single space.
		if (numberings == null) {
			labelStr = " ";
		} else {
			final int level = numberings.getStartLevel();
			// The readers write a level's text as a StringValue, the .doc writer's lists as a StringProperty.
			final Object text = numberings.paraProps.get(907);
			// When key 907 is missing, levchar is null and the default numeric label below is
			// used.
			final StringProperty levchar = text instanceof StringValue
					? StringProperty.of(((StringValue) text).getValue()) : (StringProperty) text;
			// The length of levelValues is taken as the paragraph's 1-based level.
			int startValue = levelValues.length;
			if (levchar != null)
			// Custom labeled list.
			{
				// At level 23 the pattern is not searched for placeholders; it is passed through
				// SymbolFontConverter with the numbering's font name.
				switch (level) {
				case 23:
					// Label pattern converted through the symbol font
					String alias = numberings.getFontName();
					String label = levchar.getValue();

					labelStr = SymbolFontConverter.convert(label, alias);

					break;
				default:
					// Get original levchar value
					labelStr = levchar.getValue();

					// Handle specials, specifically, these are references
					// to level numbers, e.g., "%1" == numbering value at
					// level 1
					String mark;
					int v;
					// Placeholders %1 to %9 are filled from levelValues. Levels below the current
					// one use their own format from key 902, the current level uses level as its
					// format, and deeper levels become empty. For example, with levelValues {3,
					// 1}, %1 formats 3 with level 0's format, %2 formats 1 with level, and %3 is
					// removed.
					for (int i = 0; i <= 8; i++) {
						v = i + 1;
						mark = "%" + Integer.toString(v);
						if (labelStr.contains(mark)) {
							String value;
							if (i >= startValue - 1) {
								if (i == startValue - 1) {
									level_props: {
										int fmt = level;
										value = NumberFormatter.formatNumber(
												levelValues[i], fmt);
										break level_props;
									}
								} else {
									value = "";
								}
							} else {
								final IntValue2 numberFormat = (IntValue2) NumberingResolver
										.getPropOrDefault(
												numberings.getNumProps(i),
												902);
								int fmt = numberFormat.getValue();
								value = NumberFormatter.formatNumber(
										levelValues[i], fmt);
							}
							labelStr = labelStr.replaceAll(mark, value);
						}
					}
					break;
				}
			} else
			// Default labeled list.
			{
				// Without a pattern, the label is just the current level's value formatted with
				// level.
				labelStr = NumberFormatter.formatNumber(
						levelValues[startValue - 1], level);
			}
		}
		return labelStr;
	}

	public final TextSpan getCharacterProperties(int pos) {
		// This re-points the shared reader, so every later read in this method applies to pos.
		propertyReader.setSpan(document, text, pos);
		ParagraphBoundary reader = propertyReader;

		TextSpan accessor = new TextSpan();
		accessor.startPosition = pos;
		accessor.paragraphStart = text.getRunStart(pos, PropertyType.paragraphProperties);

		// The span length from the text is capped at the end of the reader's span, and a zero or
		// negative length is replaced by that cap. For example, with pos 10 and endPosition 19 the
		// cap is 10: a span of 25 becomes 10, while a span of 4 stays 4.
		int defaultLength = propertyReader.endPosition + 1 - pos;
		int length = text.getSpanLength(pos);
		if (length <= 0 || length >= defaultLength) {
			length = defaultLength;
		}

		accessor.endPosition = pos + length;

		accessor.fontSizeIndex = reader.getFontSizeIndex();
		accessor.fontScript = reader.getFontScript();
		accessor.foregroundColor = reader.getForegroundColor();
		accessor.color = reader.getColor();
		// A character is shaded if it has a highlight index other than 0 under key 119, or a
		// colour under key 109 that is not auto.
		accessor.shaded = ((HighlightColor) reader.findValue(119)).getIndex() != 0 || !((Color5) reader.findValue(109)).isAuto();
		accessor.bold = reader.isBold();
		accessor.allCaps = reader.isAllCaps();
		accessor.verticalAlign = reader.getVerticalAlign();
		accessor.justifyLeft = reader.isJustifyLeft();
		accessor.justifyCenter = reader.isJustifyCenter();
		accessor.justifyRight = reader.isJustifyRight();
		accessor.justifyBoth = reader.isJustifyBoth();
		accessor.complexScript = reader.isComplexScript();
		accessor.bidi = reader.isBidi();
		accessor.hasRunFlagA = reader.properties.get(132) != null;
		accessor.hasRunFlagB = reader.properties.get(131) != null;
		accessor.showEmptySpan = reader.isEmptySpan() && !reader.hasNoContent();
		// hasTrailing is true when at least one anchor sits at the span's start.
		accessor.hasTrailing = text.anchorsAt(accessor.startPosition)
				.hasNext();

		int hl = reader.getHighlight();
		accessor.isHighlight1 = hl == 1;
		accessor.isHighlight2 = hl == 2;

		accessor.strike = reader.getStrike();

		if (accessor.hasBackgroundColor()) {
			accessor.backgroundColor = reader.getBackgroundColor();
		}

		String displayText;
		// The branches are tried in order and the first match wins. Only the symbol branch (other
		// than the E001 and E002 cases) and the two field branches set displayText; every other
		// branch returns early and leaves it unset.
		if (reader.getBoolean(126, false)) {
			char symbol = getText(accessor.getStartPosition(),
					accessor.getEndPosition()).charAt(0);
			// The first character of the span decides which flag is set. E001 and E002 return at
			// once, and every other character is shown as a space.
			if (symbol == 0xE001) {
				accessor.isCharOne = true;
				return accessor;
			} else if (symbol == 0xE002) {
				accessor.isCharTwo = true;
				return accessor;
			} else {
				if (symbol == 0xE000) {
					accessor.isCharZero = true;
				} else {
					accessor.isOtherChar = true;
				}
				displayText = " ";
			}
		} else if (reader.hasFieldEnd()) {
			// The field end and field start branches both show the same "[*]" text.
			accessor.fieldEnd = true;
			displayText = "[*]";
		} else if (reader.hasFieldStart()) {
			accessor.fieldStart = true;
			displayText = "[*]";
		} else if (reader.hasBreak()) {
			accessor.isBreakWithSize = true;
			// The break kind comes from key 121 and the size from key 122, with -1 used for any
			// value that is missing.
			accessor.breakKind = reader.properties.getInt(121, -1);

			SizeValue value = (SizeValue) reader.properties.get(122);
			accessor.breakWidth = value == null ? -1 : value.getWidth();
			accessor.breakHeight = (value = (SizeValue) reader.properties
					.get(122)) == null ? -1 : value.getHeight();

			return accessor;
		} else if (reader.hasDrawing()) {
			accessor.hasDrawing = true;
			// The drawing kind is read from key 139, with -1 when it is absent.
			accessor.drawingKind = reader.properties.getInt(139, -1);
			return accessor;
		} else if (reader.properties.get(140) != null) {
			accessor.equation = ((EquationValue) reader.properties.get(140)).math;
			return accessor;
		} else {
			return accessor;
		}

		accessor.displayText = displayText;
		return accessor;
	}

	/** True when start to end lies in the text. */
	public final boolean hasRange(int start, int end) {
		// An empty range where start equals end is accepted, as long as it lies within 0 to
		// getEnd.
		return 0 <= start && start <= end && end <= getEnd();
	}

	public final CharSequence getText(int begin, int end) {
		// end is turned into a length for the text stream, so the result covers begin up to but
		// not including end.
		return text.getChars(begin, end - begin);
	}

	public final void removeEntriesOf(LayoutContainer cell) {
		// The iterator's remove is used so entries can be dropped while looping. Entries are
		// matched to the cell by identity.
		Iterator<Floatable> it = floatables.iterator();
		while (it.hasNext()) {
			Floatable entry = it.next();
			if (entry.getCell() == cell) {
				it.remove();
			}
		}
	}

	/**
	 * The first entry with a matching layer level is returned, searching the live list before the
	 * snapshot. Returns null when neither has a match.
	 */
	public final Floatable findEntry(int layerLevel) {
		for (Floatable entry : floatables) {
			if (entry.getLayerLevel() == layerLevel) {
				return entry;
			}
		}

		for (Floatable entry : snapshot.entries) {
			if (entry.getLayerLevel() == layerLevel) {
				return entry;
			}
		}

		return null;
	}

	public final void saveAndRemove(LayoutContainer cell) {
		// The snapshot is replaced, not appended to, and it is taken before removal, so the
		// removed entries can still be found through findEntry.
		snapshot.entries.clear();
		snapshot.entries.addAll(floatables);
		removeEntriesOf(cell);
	}

	public final void removeEntries(List<Floatable> entries) {
		// removeAll matches entries using their equals method.
		floatables.removeAll(entries);
	}

	public final boolean isHidden(int pos) {
		// Each call runs the full character read and moves the shared reader to pos. isHidden
		// returns the fieldEnd flag and isOutlined returns the fieldStart flag.
		RunFormat charProps = getCharacterProperties(pos);
		return charProps.fieldEnd;
	}

	public final boolean isOutlined(int pos) {
		RunFormat charProps = getCharacterProperties(pos);
		return charProps.fieldStart;
	}

	/**
	 * Gets attributes for the run starting at the given position.
	 */
	public final RunAttributes.PropertyMatch<?>[] getRunAttributes(int startPosition) {
		// One attribute is collected for each field at startPosition, in cursor order, and the
		// result is an empty array when there are none.
		List<RunAttributes.PropertyMatch<?>> attributes = new ArrayList<RunAttributes.PropertyMatch<?>>();

		for (ListCursor<HyperlinkField> it = text
				.fieldsAt(startPosition); it.hasNext();) {
			HyperlinkField field = it.next();
			RunAttributes.PropertyMatch<?> attr = text.getFieldAttribute(field,
					startPosition);
			attributes.add(attr);
		}

		return attributes.toArray(new RunAttributes.PropertyMatch<?>[0]);
	}

}
