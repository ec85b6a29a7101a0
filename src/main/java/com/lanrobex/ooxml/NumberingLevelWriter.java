/*
 * Writes one numbering level element: the level index as an attribute, then child elements and
 * attributes taken from the level's property set, keyed by property ids 900 to 910. setLevel must
 * supply the level before writeFormatProperties runs, and that method clears the level afterwards,
 * so each setLevel feeds one write and a repeated call writes no properties. Number formats are
 * stored as indexes into a fixed table of format names.
 */
package com.lanrobex.ooxml;

import java.io.IOException;

public class NumberingLevelWriter extends ElementWriter {

	/**
	 * Indexed by the format value; the 61 names give valid indexes 0 to 60, and index 60 is
	 * "none".
	 */
	private static final byte[][] FORMAT_NAMES = new byte[][] {
			"decimal".getBytes(), "upperRoman".getBytes(),
			"lowerRoman".getBytes(), "upperLetter".getBytes(),
			"lowerLetter".getBytes(), "ordinal".getBytes(),
			"cardinalText".getBytes(), "ordinalText".getBytes(),
			"hex".getBytes(), "chicago".getBytes(),
			"ideographDigital".getBytes(), "japaneseCounting".getBytes(),
			"aiueo".getBytes(), "iroha".getBytes(),
			"decimalFullWidth".getBytes(), "decimalHalfWidth".getBytes(),
			"japaneseLegal".getBytes(), "japaneseDigitalTenThousand".getBytes(),
			"decimalEnclosedCircle".getBytes(), "decimalFullWidth2".getBytes(),
			"aiueoFullWidth".getBytes(), "irohaFullWidth".getBytes(),
			"decimalZero".getBytes(), "bullet".getBytes(), "ganada".getBytes(),
			"chosung".getBytes(), "decimalEnclosedFullstop".getBytes(),
			"decimalEnclosedParen".getBytes(),
			"decimalEnclosedCircleChinese".getBytes(),
			"ideographEnclosedCircle".getBytes(),
			"ideographTraditional".getBytes(),
			"ideographZodiac".getBytes(),
			"ideographZodiacTraditional".getBytes(),
			"taiwaneseCounting".getBytes(),
			"ideographLegalTraditional".getBytes(),
			"taiwaneseCountingThousand".getBytes(),
			"taiwaneseDigital".getBytes(),
			"chineseCounting".getBytes(),
			"chineseLegalSimplified".getBytes(),
			"chineseCountingThousand".getBytes(), "decimal".getBytes(),
			"koreanDigital".getBytes(), "koreanCounting".getBytes(),
			"koreanLegal".getBytes(), "koreanDigital2".getBytes(),
			"hebrew1".getBytes(), "arabicAlpha".getBytes(),
			"hebrew2".getBytes(), "arabicAbjad".getBytes(),
			"hindiVowels".getBytes(), "hindiConsonants".getBytes(),
			"hindiNumbers".getBytes(), "hindiCounting".getBytes(),
			"thaiLetters".getBytes(), "thaiNumbers".getBytes(),
			"thaiCounting".getBytes(), "vietnameseCounting".getBytes(),
			"numberInDash".getBytes(), "russianLower".getBytes(),
			"russianUpper".getBytes(), "none".getBytes(), };

	/**
	 * Level whose properties are written next; null once a write has used it.
	 */
	protected ElementWrapper levelData;
	/**
	 * Written as its decimal text for the level index attribute, e.g. 2 becomes "2".
	 */
	protected int formatIndex;

	public NumberingLevelWriter(DocxWriterContext writerPart) {
		super(NS.LEVEL, writerPart);
	}

	/**
	 * An index below 0 or above 60 fails the assert when assertions are on and otherwise throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static byte[] getFormatNameBytes(int value) {
		assert value >= 0 && value <= 60;
		return FORMAT_NAMES[value];
	}

	public final void setLevel(ElementWrapper levelData, int index) {
		this.levelData = levelData;
		this.formatIndex = index;		
	}

	@Override
	public final void writeFormatAttributes(XmlWriter visitor)
			throws IOException {
		visitor.writeAttributeBytes(NS.LEVEL_INDEX,
				String.valueOf(this.formatIndex).getBytes());
	}

	@Override
	public final void writeFormatProperties(XmlWriter visitor)
			throws IOException, ParseException3 {
		final ElementWrapper levelData = this.levelData;
		if (levelData != null) {
			final PropertySet props = levelData.getProperties();
			// Each property is optional, and an absent one writes nothing for its element or
			// attribute; 900 gives the start value and 903 the restart level.
			final IntValue2 start = (IntValue2) props.getPropertyOrNull(900);
			if (start != null) {
				visitor.writeDefaultIntAttribute(NS.START, start.getValue());
			}

			final IntValue2 formatProperty = (IntValue2) props
					.getPropertyOrNull(902);
			if (formatProperty != null) {
				final int format = formatProperty.getValue();
				// -1 is written as "none" directly, and any other value outside the table, such as
				// 61 or -2, writes no format element; a value of 3 writes "upperLetter".
				if (format == -1) {
					visitor.writeEmptyElementWithValue(NS.NUMBER_FORMAT,
							"none".getBytes());
				} else if (format >= 0 && format < FORMAT_NAMES.length) {
					visitor.writeEmptyElementWithValue(NS.NUMBER_FORMAT,
							FORMAT_NAMES[format]);
				}
			}

			final IntValue2 startAt = (IntValue2) props.getPropertyOrNull(903);
			if (startAt != null) {
				visitor.writeDefaultIntAttribute(NS.LEVEL_RESTART, startAt.getValue());
			}

			final IntValue2 sep = (IntValue2) props.getPropertyOrNull(904);
			if (sep != null) {
				// Property 904 holds a style index that the writer context turns into a style
				// name.
				final String str = docPart.getStyleName(sep.getValue());
				visitor.writeEmptyStringElement(NS.PARAGRAPH_STYLE, str);
			}

			final BooleanValue2 legal = (BooleanValue2) props
					.getPropertyOrNull(905);
			if (legal != null) {
				visitor.writeEmptyBooleanElement(NS.IS_LEGAL, legal.getValue());
			}

			// 1 and 2 select the other suffixes; 0 and unknown values fall back to the default one
			final IntValue2 suff = (IntValue2) props.getPropertyOrNull(906);
			if (suff != null) {
				if (suff.getValue() != 0) {
					if (suff.getValue() == 1) {
						visitor.writeEmptyElementWithValue(NS.SUFFIX, NS.SUFFIX_SPACE);
					} else if (suff.getValue() == 2) {
						visitor.writeEmptyElementWithValue(NS.SUFFIX, NS.SUFFIX_NOTHING);
					} else {
						visitor.writeEmptyElementWithValue(NS.SUFFIX, NS.SUFFIX_TAB);
					}
				} else {
					visitor.writeEmptyElementWithValue(NS.SUFFIX, NS.SUFFIX_TAB);
				}
			}

			final StringValue text = (StringValue) props.getPropertyOrNull(907);
			if (text != null) {
				// The level text goes through XmlWriter.encodeToBytes, unlike the fixed format
				// names, which are plain getBytes results.
				visitor.writeEmptyElementWithValue(NS.LEVEL_TEXT,
						XmlWriter.encodeToBytes(text.getValue()));
			}

			// The visitor must be a DocxXmlWriter here and for properties 909 and 910, or the cast
			// throws ClassCastException.
			final IntValue2 align = (IntValue2) props.getPropertyOrNull(908);
			if (align != null) {
				((DocxXmlWriter) visitor).writeAlignment(NS.LEVEL_JUSTIFICATION, align.getValue());
			}

			final BytesProperty raw = (BytesProperty) props.getPropertyOrNull(909);
			if (raw != null) {
				((DocxXmlWriter) visitor).writeParagraph(raw.getValue());
			}

			final BytesProperty empty = (BytesProperty) props.getPropertyOrNull(910);
			if (empty != null) {
				((DocxXmlWriter) visitor).writeRun(empty.getValue());
			}

			// Cleared only when a level was present; formatIndex keeps its value.
			this.levelData = null;
		}
	}
}
