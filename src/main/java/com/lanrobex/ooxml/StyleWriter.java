/*
 * Writes every style of the document's style table as a style element. writeAllStyles walks the
 * entries of the context's style table, storing each entry and its index in fields before calling
 * the inherited write. writeAttributes and writeProperties then read those fields, so the fields
 * must be set first. The formatting parts are delegated to the shared property writers of
 * DocxXmlWriter, and table styles add one conditional block per table region.
 */
package com.lanrobex.ooxml;

import java.io.IOException;

public final class StyleWriter extends ElementWriter {
    /**
     * Index of currentStyle in the style table, used to look up the style id.
     */
    int styleIndex;
    StyleEntry currentStyle;

    /**
     * Constructor for the class
     *
     * @param ctx The shared context.
     */
    public StyleWriter(ExportContext ctx) {
        super("style".getBytes(), ctx);
    }

    /**
     * Writes the attributes of this element: the type, the default and custom
     * flags and the style id.
     */
    @Override
    public final void writeAttributes(XmlWriter writer) throws IOException {
        if (currentStyle != null) {
            byte[] typeName;
            // Style type codes 0 to 3 map to paragraph, character, table and numbering.
            switch (currentStyle.getType()) {
                case 0:
                    typeName = XmlNames.PARAGRAPH;
                    break;
                case 1:
                    typeName = XmlNames.CHARACTER;
                    break;
                case 2:
                    typeName = XmlNames.TABLE;
                    break;
                case 3:
                    typeName = XmlNames.NUMBERING;
                    break;
                default:
                    typeName = null;
                    break;
            }
            writer.writeAttributeBytes(XmlNames.TYPE, typeName);
            if (currentStyle.isDefault()) {
                writer.writeAttributeBytes(XmlNames.DEFAULT, XmlNames.TRUE_VALUE);
            }
            if (currentStyle.isCustom()) {
                writer.writeAttributeBytes(XmlNames.CUSTOM_STYLE, XmlNames.TRUE_VALUE);
            }

            // The id comes from the style name at this entry's index. The same lookup resolves the
            // basedOn, next and link references below.
            writer.writeAttribute(XmlNames.STYLE_ID, part.getStyleName(styleIndex));
        }
    }

    /**
     * Writes the child elements of this element: name, linked styles, flags
     * and the formatting properties of the style.
     */
    @Override
    public final void writeProperties(XmlWriter writer)
            throws IOException, ParseException3 {
        if (this.currentStyle == null) {
            return;
        }
        String name;

        writer.writeEmptyStringElement(XmlNames.NAME,
                currentStyle.getName());

        // Default styles never get a basedOn element.
        if (!currentStyle.isDefault()) {
            String basedOn = part.getStyleName(currentStyle.getBasedOn());
            // A style without a name (-1, none) skips the element.
            if (basedOn != null) {
                writer.writeEmptyStringElement(XmlNames.BASED_ON, basedOn);
            }
        }

        if (currentStyle instanceof ListRef) {
            // For list-referencing styles, -1 means there is no next style and the element is
            // skipped. Otherwise the id is resolved to a style name.
            int id = ((ListRef) currentStyle).getNumId();
            if (id != -1) {
                name = part.getStyleName(id);
                writer.writeEmptyStringElement(XmlNames.NEXT, name);
            }
        }

        if (currentStyle instanceof StyleRef) {
            final int styleId = ((StyleRef) currentStyle).getStyleId();
            if (styleId != -1) {
                name = part.getStyleName(styleId);
                writer.writeEmptyStringElement(XmlNames.LINK, name);
            }
        }

        if (currentStyle.isHidden()) {
            writer.writeEmptyBooleanElement(XmlNames.HIDDEN, true);
        }

        writer.writeDefaultIntAttribute(XmlNames.UI_PRIORITY, currentStyle.getOutlineLevel());

        // isQuickStyle drives the SEMI_HIDDEN element and isLocked drives UNHIDE_WHEN_USED, each
        // written only when true.
        if (currentStyle.isQuickStyle()) {
            writer.writeEmptyBooleanElement(XmlNames.SEMI_HIDDEN, true);
        }

        if (currentStyle.isLocked()) {
            writer.writeEmptyBooleanElement(XmlNames.UNHIDE_WHEN_USED, true);
        }

        // Property 1207 must hold a BooleanValue2, and any other type fails the cast.
        PropertyValue quickFormat = currentStyle.getProperty(1207);
        if (quickFormat != null) {
            writer.writeEmptyBooleanElement(XmlNames.QUICK_FORMAT, ((BooleanValue2) quickFormat).getValue());
        }

        // formatting properties of the current style
        final StyleEntry cStyle = currentStyle;

        // These casts require the writer to be a DocxXmlWriter.
        if (cStyle instanceof ListRef) {
            ((DocxXmlWriter) writer).writeParagraph(((ListRef) cStyle).getNumbering());
        }

        // A StyleRef contributes run properties. An entry may be several of these kinds at once,
        // and then each matching block is written.
        if (cStyle instanceof StyleRef) {
            ((DocxXmlWriter) writer).writeRun(((StyleRef) cStyle).getStyle());
        }

        if (cStyle instanceof NumberingRef) {
            ((DocxXmlWriter) writer).writeParagraph(((NumberingRef) cStyle).getNumbering());
        }

        if (cStyle instanceof TableBorders) {
            TableBorders cTable = (TableBorders) cStyle;
            TableBorders.BorderSet defaultBorder = cTable.getDefaultBorder();

            // Without a default border set, the whole table block is skipped, including every
            // conditional region.
            if (defaultBorder != null) {
                DocxXmlWriter dWriter = (DocxXmlWriter) writer;
                // The default set's left part is paragraph properties, its right part run
                // properties and its inside part table properties.
                dWriter.writeParagraph(defaultBorder.getLeft());
                dWriter.writeRun(defaultBorder.getRight());
                dWriter.writeTableProps(defaultBorder.getInside());

                // conditional formatting of the table parts
                writeBorderElement(writer, XmlNames.WHOLE_TABLE, cTable.getDiagonalBorder());

                writeBorderElement(writer, XmlNames.FIRST_ROW, cTable.getBottomBorder());

                writeBorderElement(writer, XmlNames.LAST_ROW, cTable.getRightBorder());

                writeBorderElement(writer, XmlNames.FIRST_COL, cTable.getTopBorder());

                writeBorderElement(writer, XmlNames.LAST_COL, cTable.getLeftBorder());

                writeBorderElement(writer, XmlNames.BAND1_VERT, cTable.getCellEnd());

                writeBorderElement(writer, XmlNames.BAND2_VERT, cTable.getCellStart());

                writeBorderElement(writer, XmlNames.BAND1_HORZ, cTable.getRowEnd());

                writeBorderElement(writer, XmlNames.BAND2_HORZ, cTable.getRowStart());

                // The four corner-cell regions use getSide 0, 1, 3 and 2, in that order.
                writeBorderElement(writer, XmlNames.NE_CELL, cTable.getSide(0));

                writeBorderElement(writer, XmlNames.NW_CELL, cTable.getSide(1));

                writeBorderElement(writer, XmlNames.SW_CELL, cTable.getSide(3));

                writeBorderElement(writer, XmlNames.SE_CELL, cTable.getSide(2));
            }
        }

    }

    public final void writeAllStyles(XmlWriter writer) throws IOException, ParseException3 {
        TableStyle2 cStyles = this.part.getContext().getStyles();

        // getCount is read on every pass, and each entry overwrites currentStyle and styleIndex
        // before write is called.
        for (int style = 0; style < cStyles.getCount(); style++) {
            currentStyle = cStyles.getEntry(style);
            styleIndex = style;
            write(writer);
        }
    }

    private static void writeBorderElement(XmlWriter writer, byte[] tag, TableBorders.BorderSet borders) throws IOException, ParseException3 {
        if (borders != null) {
            // Each region becomes a table-style-properties element whose type attribute is the
            // region tag. It holds paragraph, run, table, row and cell properties in that order,
            // and the DocxXmlWriter methods skip any null part.
            writer.writeStartTagWithRawAttr(XmlNames.TABLE_STYLE_PROPERTIES, XmlNames.TYPE, tag);
            DocxXmlWriter dWriter = (DocxXmlWriter) writer;
            dWriter.writeParagraph(borders.getLeft());
            dWriter.writeRun(borders.getRight());
            dWriter.writeTableProps(borders.getInside());
            dWriter.writeRowProps(borders.getBottom());
            // writeCell resets the shared cell writer's grid span to -1, so a span left over from
            // another cell is not carried into the style.
            dWriter.writeCell(borders.getTop());
            writer.writeEndTag(XmlNames.TABLE_STYLE_PROPERTIES);
        }
    }
}
