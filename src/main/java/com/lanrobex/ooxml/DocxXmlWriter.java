/*
 * Writes one XML part of a ZIP-packaged WordprocessingML document and provides the shared helpers
 * that the element writers call back into: alignment, boolean flags, borders, colors, shading and
 * width-typed elements. It owns one instance of each property writer, all created in the
 * constructor with the same export context. Its writeX methods load the matching writer with a
 * property set and then have it write itself to this writer, so nested properties flow back
 * through the same helpers. Every such method skips a null set, so callers can pass optional
 * properties directly. The static tables translate integer border-style and shading-pattern codes
 * into their XML names.
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipOutputStream;

public final class DocxXmlWriter extends XmlWriter {
    /**
     * Keyed by the border's getWidth value. It is filled once by the static initializer and only
     * read afterwards.
     */
    final static Map<Integer, String> borderStyleNames = new HashMap<Integer, String>();
    /**
     * Keyed by the shading pattern id. Codes not present here make writeShading skip the element
     * entirely.
     */
    final static Map<Integer, String> shadingPatternNames = new HashMap<Integer, String>();

    /**
     * These property writers are reused for every element of their kind, so each call must set
     * their input just before write. A value left from an earlier call stays in place until it is
     * replaced.
     */
    protected ParagraphPropertiesWriter paragraphs;
    protected RunPropertiesWriter runs;
    protected NumberingLevelWriter fieldChars;
    protected TablePropsWriter tableProps;
    protected RowPropsWriter rowProps;
    protected CellPropsWriter cellProps;
    protected SectionPropertiesWriter numbering;
    protected CommentRangeWriter sectionRanges;
    protected BookmarkRangeWriter bookmarkRanges;
    protected SectionChangeWriter fontProps;

    /**
     * Each property writer is created once here and lives as long as this writer.
     */
    public DocxXmlWriter(ZipOutputStream out, String entryName, ExportContext exportContext)
            throws IOException {
        super(out, entryName);

        paragraphs = new ParagraphPropertiesWriter(exportContext);
        runs = new RunPropertiesWriter(exportContext);
        fieldChars = new NumberingLevelWriter(exportContext);
        tableProps = new TablePropsWriter(exportContext);
        rowProps = new RowPropsWriter(exportContext);
        cellProps = new CellPropsWriter(exportContext);
        numbering = new SectionPropertiesWriter(exportContext);
        sectionRanges = new CommentRangeWriter(exportContext);
        bookmarkRanges = new BookmarkRangeWriter(exportContext);
        fontProps = new SectionChangeWriter(exportContext);
    }

    /**
     * Returns the low byte of the value as two hexadecimal digits.
     */
    public static byte[] hexByte(int value) {
        // OR-ing 0xFF00 forces four hex digits, so substring(2) keeps exactly two with a leading
        // zero. For example, 10 becomes 0xFF0A, then "ff0a", then "0a".
        return Integer.toHexString(value & 0xFF | 0xFF00).substring(2).getBytes();
    }

    /**
     * Returns the value as eight hexadecimal digits.
     */
    public static byte[] hexInt(int value) {
        // Same idea widened to long: the marker bits above the low 32 force ten digits, and
        // substring(2) keeps eight. For example, 255 gives "000000ff" and -1 gives "ffffffff".
        return Long.toHexString((long) value & 0xFFFFFFFFL | 0xFF00000000L).substring(2).getBytes();
    }

    public final void writeAlignment(byte[] typeName, int alignment) throws IOException {
        final byte[][] alignmentNames = {
                "left".getBytes(),
                "center".getBytes(),
                "right".getBytes(),
                "both".getBytes(),
                "distribute".getBytes(),
        };
        // Codes outside 0 to 4 write nothing. For example, 3 writes the value both.
        if (alignment >= 0 && alignment <= 4) {
            writeEmptyElementWithValue(typeName,
                    alignmentNames[alignment]);
        }
    }

    public final void writeIndexedValue(byte[] tag, PropertySet prop, int index, boolean isReversed) throws IOException {
        final BooleanValue2 value = (BooleanValue2) prop.getProperty(index);
        if (value == null) {
            return;
        }
        // Comparing with isReversed flips the flag when reversal is requested. A stored true with
        // isReversed true writes false, while a missing property writes nothing at all.
        writeOptionalBooleanElement(tag, value.getValue() != isReversed, false);
    }

    public final void writeBorder(byte[] tag, BorderValue border) throws IOException {
        // Borders flagged as default are skipped, so a border list can end up as an empty
        // container when every set side is default.
        if (border != null && !border.isDefault()) {
            writeOpenTag(tag);
            // The style name is looked up from getWidth and the size attribute from getSpacing. A
            // style code that is negative or missing from borderStyleNames writes the border
            // without a val attribute.
            final int borderStyle = border.getWidth();
            if (borderStyle >= 0 && borderStyleNames.containsKey(borderStyle)) {
                writeAttribute(PartWriterBytes.VAL, borderStyleNames.get(borderStyle));
            }
            final Color5 color = border.getColor();
            if (color != null) {
                writeColor(XmlNames.COLOR, XmlNames.THEME_COLOR, XmlNames.THEME_TINT, XmlNames.THEME_SHADE, color);
            }
            // 4 is the default border size and is not written
            if (border.getSpacing() != 4) {
                writeIntAttribute(XmlNames.SIZE, border.getSpacing());
            }
            endEmptyTag();
        }
    }

    /**
     * Pairs an element name with a border so writeBorderList can emit the sides in array order.
     */
    public static final class TaggedBorder {
        byte[] tag;
        BorderValue border;

        public TaggedBorder(byte[] tag, BorderValue border) {
            this.tag = tag;
            this.border = border;
        }
    }

    public final void writeBorderList(byte[] tag, TaggedBorder[] borders) throws IOException {
        // The container is always written, even when every entry is null, so callers check for at
        // least one set side before calling.
        writeStartTag(tag);
        for (int i = 0; i < borders.length; ++i) {
            if (borders[i].border != null) {
                writeBorder(borders[i].tag, borders[i].border);
            }
        }
        writeEndTag(tag);
    }

    public final void writeColor(byte[] attrName, byte[] attrThemeName, byte[] attrThemeTint, byte[] attrThemeShade, Color5 color) throws IOException {
        if (color.isAuto()) {
            writeAttributeBytes(attrName, XmlNames.AUTO);
        } else {
            // OR-ing 0xFF000000 keeps the hex string at eight digits, and substring(2) leaves the
            // low 24 bits as six digits with leading zeros. For example, rgb 0xFF gives "0000ff".
            writeAttributeBytes(attrName, Integer.toHexString(0xFF000000 | color.getRgb()).substring(2).getBytes());
            // Theme colors add the theme name plus their tint and shade, each as two hex digits
            // from hexByte.
            if (color instanceof ThemeColor) {
                ThemeColor themeColor = (ThemeColor) color;
                writeAttributeBytes(attrThemeName, themeColor.getThemeName().getBytes());
                writeAttributeBytes(attrThemeTint, hexByte(themeColor.getTint()));
                writeAttributeBytes(attrThemeShade, hexByte(themeColor.getShade()));
            }
        }
    }

    public final void writeSpacing(ElementWrapper spacing, int i)
            throws IOException, ParseException3 {
        if (spacing != null) {
            // The numbering-level writer receives the element and index before it writes.
            fieldChars.setLevel(spacing, i);
            fieldChars.write(this);
        }
    }

    public final void writeParagraph(PropertySet paragraph)
            throws IOException, ParseException3 {
        if (paragraph != null) {
            if (paragraph != null) {
                paragraphs.setProps(paragraph, null, null);
                paragraphs.write(this);
            }
        }
    }

    public final void writeNumbering(PropertySet numbering)
            throws IOException, ParseException3 {
        if (numbering != null) {
            this.numbering.setProps(numbering);
            this.numbering.write(this);
        }
    }

    public final void writeSectionRange(PropertySet rangeStartTag, StringValue rangeStartRef, StringValue rangeEndRef)
            throws IOException, ParseException3 {
        if (rangeStartTag != null) {
            sectionRanges.setProps(rangeStartTag, rangeStartRef, rangeEndRef);
            sectionRanges.write(this);
        }
    }

    public final void writeBookmarkRange(PropertySet bookmarkRangeStartTag, StringValue rangeStartRef, StringValue rangeEndRef)
            throws IOException, ParseException3 {
        if (bookmarkRangeStartTag != null) {
            bookmarkRanges.setProps(bookmarkRangeStartTag, rangeStartRef, rangeEndRef);
            bookmarkRanges.write(this);
        }
    }

    /** A run's revision (w:rPrChange): who made it and when, and the run properties before it (1805). */
    public final void writeRunChange(ChangeTypeKey props, StringValue date, StringValue author)
            throws IOException, ParseException3 {
        writeOpenTag("rPrChange".getBytes());
        // The id comes from the shared CounterHolder.value and is only read here, not advanced.
        writeIntAttribute(ShapeAttributeNames.ID, CounterHolder.value);
        if (author != null) {
            writeAttribute(ShapeAttributeNames.AUTHOR, author.getValue());
        }
        if (date != null) {
            writeAttribute(ShapeAttributeNames.DATE, date.getValue());
        }
        endStartTag();
        BytesProperty before = (BytesProperty) props.getProperty(1805);
        // When no earlier run properties are stored, an empty rPr is still written, so the change
        // element always has one child.
        if (before != null) {
            writeRun(before.getProperties());
        } else {
            writeEmptyElement("rPr".getBytes());
        }
        writeEndTag("rPrChange".getBytes());
    }

    public final void writeShading(byte[] tag, Color5 backgroundColor, Color5 foregroundColor, IntValue2 presetPattern) throws IOException {
        // Nothing is written without a known pattern, even when colors are supplied. The
        // background color goes to the plain color attributes and the foreground color to the fill
        // attributes.
        if (presetPattern != null) {
            final int patternId = presetPattern.getValue();
            if (patternId >= 0 && shadingPatternNames.containsKey(patternId)) {
                writeOpenTag(tag);
                writeAttribute(PartWriterBytes.VAL, shadingPatternNames.get(patternId));
                if (backgroundColor != null) {
                    writeColor(XmlNames.COLOR, XmlNames.THEME_COLOR, XmlNames.THEME_TINT, XmlNames.THEME_SHADE, backgroundColor);
                }

                if (foregroundColor != null) {
                    writeColor(XmlNames.FILL, XmlNames.THEME_FILL, XmlNames.THEME_FILL_TINT, XmlNames.THEME_FILL_SHADE, foregroundColor);
                }
                endEmptyTag();
            }
        }
    }

    public final void writeRun(PropertySet run)
            throws IOException, ParseException3 {
        if (run != null) {
            runs.setProps(run);
            runs.write(this);
        }
    }

    public final void writeCell(PropertySet cell) throws IOException, ParseException3 {
        if (cell != null) {
            cellProps.setProps(cell);
            // Resets the span to -1 because the cell writer is shared. Otherwise a span from a
            // previous writeCellWithValue call would be written again.
            cellProps.setGridSpan(-1);
            cellProps.write(this);
        }
    }

    public final void writeCellWithValue(PropertySet cell, int val) throws IOException, ParseException3 {
        if (cell != null) {
            cellProps.setProps(cell);
            // The cell writer does not write a span of 1 or less, and property 501 in the set
            // takes precedence over this value.
            cellProps.setGridSpan(val);
            cellProps.write(this);
        }
    }

    public final void writeTableProps(PropertySet range)
            throws IOException, ParseException3 {
        if (range != null) {
            tableProps.setProps(range);
            tableProps.write(this);
        }
    }

    public final void writeRowProps(PropertySet elem) throws IOException, ParseException3 {
        // Empty row sets are skipped as well, unlike the table and cell methods, so no row element
        // is produced for them.
        if (elem != null && !elem.isEmpty()) {
            rowProps.setProps(elem);
            rowProps.write(this);
        }
    }

    public final void writeTextDirection(IntValue2 textDirectionVal)
            throws IOException {
        if (textDirectionVal != null) {
            writeOpenTag(XmlNames.TABLE_LAYOUT);
            // Value 1 writes a fixed layout, and every other value writes auto.
            if (textDirectionVal.getValue() != 0 && textDirectionVal.getValue() == 1) {
                writeAttributeBytes(XmlNames.TYPE, XmlNames.FIXED);
            } else {
                writeAttributeBytes(XmlNames.TYPE, XmlNames.AUTO);
            }
            endEmptyTag();
        }
    }

    /**
     * Writes a width-style element whose width and type attributes depend on the Width's type: 0
     * gives nil with width 0, 1 gives pct, 2 gives dxa and 3 gives auto with the value. Any other
     * type gives auto with width 0. A null width writes nothing, so callers may pass unchecked
     * properties.
     */
    public final void writeVerticalMerge(final byte[] tag, Width width) throws IOException {
        if (width != null) {
            writeOpenTag(tag);
            final int mode = width.getType();
            final int value = (int) width.getValue();
            switch (mode) {
                case 0:
                    writeIntAttribute(XmlNames.WIDTH, 0);
                    writeAttributeBytes(XmlNames.TYPE, XmlNames.NIL);
                    break;
                case 1:
                    writeIntAttribute(XmlNames.WIDTH, value);
                    writeAttributeBytes(XmlNames.TYPE, XmlNames.PCT);
                    break;
                case 2:
                    writeIntAttribute(XmlNames.WIDTH, value);
                    writeAttributeBytes(XmlNames.TYPE, XmlNames.DXA);
                    break;
                case 3:
                    writeIntAttribute(XmlNames.WIDTH, value);
                    writeAttributeBytes(XmlNames.TYPE, XmlNames.AUTO);
                    break;
                default:
                    writeIntAttribute(XmlNames.WIDTH, 0);
                    writeAttributeBytes(XmlNames.TYPE, XmlNames.AUTO);
                    break;
            }
            endEmptyTag();
        }
    }

    static {
        // Codes absent from this table, such as 4 and 5, leave the border without a style name.
        borderStyleNames.put(255, "nil");
        borderStyleNames.put(0, "none");
        borderStyleNames.put(1, "single");
        borderStyleNames.put(2, "thick");
        borderStyleNames.put(3, "double");
        borderStyleNames.put(6, "dotted");
        borderStyleNames.put(7, "dashed");
        borderStyleNames.put(8, "dotDash");
        borderStyleNames.put(9, "dotDotDash");
        borderStyleNames.put(10, "triple");
        borderStyleNames.put(11, "thinThickSmallGap");
        borderStyleNames.put(12, "thickThinSmallGap");
        borderStyleNames.put(13, "thinThickThinSmallGap");
        borderStyleNames.put(14, "thinThickMediumGap");
        borderStyleNames.put(15, "thickThinMediumGap");
        borderStyleNames.put(16, "thinThickThinMediumGap");
        borderStyleNames.put(17, "thinThickLargeGap");
        borderStyleNames.put(18, "thickThinLargeGap");
        borderStyleNames.put(19, "thinThickThinLargeGap");
        borderStyleNames.put(20, "wave");
        borderStyleNames.put(21, "doubleWave");
        borderStyleNames.put(22, "dashSmallGap");
        borderStyleNames.put(23, "dashDotStroked");
        borderStyleNames.put(24, "threeDEmboss");
        borderStyleNames.put(25, "threeDEngrave");
        borderStyleNames.put(26, "outset");
        borderStyleNames.put(27, "inset");

        // Lookups are by exact code. For example, pattern 37 writes pct12, while 26 is absent and
        // suppresses the shading element.
        shadingPatternNames.put(0, "clear");
        shadingPatternNames.put(1, "solid");
        shadingPatternNames.put(2, "pct5");
        shadingPatternNames.put(3, "pct10");
        shadingPatternNames.put(4, "pct20");
        shadingPatternNames.put(5, "pct25");
        shadingPatternNames.put(6, "pct30");
        shadingPatternNames.put(7, "pct40");
        shadingPatternNames.put(8, "pct50");
        shadingPatternNames.put(9, "pct60");
        shadingPatternNames.put(10, "pct70");
        shadingPatternNames.put(11, "pct75");
        shadingPatternNames.put(12, "pct80");
        shadingPatternNames.put(13, "pct90");
        shadingPatternNames.put(14, "horzStripe");
        shadingPatternNames.put(15, "vertStripe");
        shadingPatternNames.put(16, "reverseDiagStripe");
        shadingPatternNames.put(17, "diagStripe");
        shadingPatternNames.put(18, "horzCross");
        shadingPatternNames.put(19, "diagCross");
        shadingPatternNames.put(20, "thinHorzStripe");
        shadingPatternNames.put(21, "thinVertStripe");
        shadingPatternNames.put(22, "thinReverseDiagStripe");
        shadingPatternNames.put(23, "thinDiagStripe");
        shadingPatternNames.put(24, "thinHorzCross");
        shadingPatternNames.put(25, "thinDiagCross");
        shadingPatternNames.put(37, "pct12");
        shadingPatternNames.put(38, "pct15");
        shadingPatternNames.put(43, "pct35");
        shadingPatternNames.put(44, "pct37");
        shadingPatternNames.put(46, "pct45");
        shadingPatternNames.put(49, "pct55");
        shadingPatternNames.put(51, "pct62");
        shadingPatternNames.put(52, "pct65");
        shadingPatternNames.put(57, "pct85");
        shadingPatternNames.put(58, "pct87");
        shadingPatternNames.put(60, "pct95");
        shadingPatternNames.put(65535, "nil");
    }
}
