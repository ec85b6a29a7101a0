/*
 * Writes the table-properties element from a PropertySet keyed by numeric ids. DocxXmlWriter
 * passes in the set and calls write. writeProperties emits, in a fixed order, the style reference,
 * direction flag, width, alignment, spacing and indent widths, borders, shading, layout and cell
 * margins. It then clears the stored set, so a later write without setProps adds nothing.
 */
package com.lanrobex.ooxml;

import java.io.IOException;

public final class TablePropsWriter extends ElementWriter {
    protected PropertySet props;
    public TablePropsWriter(ExportContext ctx) {
        super("tblPr".getBytes(), ctx);
    }

    public final void setProps(PropertySet props) throws IOException {
        this.props = props;
    }

    @Override
    public final void writeProperties(XmlWriter writer) throws IOException {
        if (this.props != null) {
            IntValue2 style = (IntValue2)props.getProperty(0);
            if (style != null) {
                // Property 0 is a style index turned into the id StyleWriter writes the style
                // under.
                String sid = docPart.getStyleName(style.getValue());
                writer.writeEmptyStringElement(XmlNames.TABLE_STYLE, sid );
            }
            BooleanValue2 bidiVisual = (BooleanValue2)props.getProperty(1017);
            if (bidiVisual != null) {

                writer.writeEmptyBooleanElement( XmlNames.BIDI_VISUAL, bidiVisual.getValue());
            }
            // No null check is needed because the width helper writes nothing for a null Width.
            Width tblW = (Width)props.getProperty(1000);
            ((DocxXmlWriter)writer).writeVerticalMerge(XmlNames.TABLE_WIDTH, tblW);
            IntValue2 alignement = (IntValue2)props.getProperty(1013);
            // Alignment codes 0 to 4 map to left, center, right, both and distribute, and other
            // codes are dropped.
            if(alignement != null){
                ((DocxXmlWriter)writer).writeAlignment(XmlNames.JUSTIFICATION, alignement.getValue());
            }
            // Key 1001 is written under the TABLE_CELL_SPACING tag and key 1002 under
            // TABLE_INDENT.
            Width indent = (Width)props.getProperty(1001);
            ((DocxXmlWriter)writer).writeVerticalMerge(XmlNames.TABLE_CELL_SPACING, indent);
            Width cellSpacing = (Width)props.getProperty(1002);
            ((DocxXmlWriter)writer).writeVerticalMerge(XmlNames.TABLE_INDENT, cellSpacing);
            BorderValue top = (BorderValue)props.getProperty(1007);
            BorderValue left = (BorderValue)props.getProperty(1009);
            BorderValue bottom = (BorderValue)props.getProperty(1008);
            BorderValue right = (BorderValue)props.getProperty(1010);
            BorderValue insideH = (BorderValue)props.getProperty(1011);
            BorderValue insideV = (BorderValue)props.getProperty(1012);
            // The border container is only opened when at least one of the six sides is set. The
            // helpers skip default or null sides inside it.
            if(top != null || left != null || bottom != null || right != null || insideH != null || insideV != null){
                DocxXmlWriter.TaggedBorder[] borders = {
                        new DocxXmlWriter.TaggedBorder(XmlNames.TOP, top),
                        new DocxXmlWriter.TaggedBorder(XmlNames.LEFT, left),
                        new DocxXmlWriter.TaggedBorder(XmlNames.BOTTOM, bottom),
                        new DocxXmlWriter.TaggedBorder(XmlNames.RIGHT, right),
                        new DocxXmlWriter.TaggedBorder(XmlNames.INSIDE_H, insideH),
                        new DocxXmlWriter.TaggedBorder(XmlNames.INSIDE_V, insideV)
                };
                ((DocxXmlWriter)writer).writeBorderList(XmlNames.TABLE_BORDERS, borders);
            }
            // Shading needs pattern key 1016 to hold a known pattern code, and the colors alone
            // write nothing.
            Color5 backColor = (Color5)props.getProperty(1014);
            Color5 foreColor = (Color5)props.getProperty(1015);
            IntValue2 pattern = (IntValue2)props.getProperty(1016);
            ((DocxXmlWriter)writer).writeShading(XmlNames.SHADING, backColor, foreColor, pattern);
            ((DocxXmlWriter)writer).writeTextDirection((IntValue2)props.getProperty(1018));
            Width topMargin = (Width)props.getProperty(1003);
            Width bottomMargin = (Width)props.getProperty(1004);
            Width leftMargin = (Width)props.getProperty(1005);
            Width rightMargin = (Width)props.getProperty(1006);
            // Margins are written in top, left, bottom, right order regardless of key numbering,
            // each through the width helper.
            if(topMargin != null || bottomMargin != null || leftMargin != null || rightMargin != null){
                writer.writeStartTag(XmlNames.TABLE_CELL_MARGINS);
                if(topMargin != null){
                    ((DocxXmlWriter)writer).writeVerticalMerge(XmlNames.TOP, topMargin);
                }
                if(leftMargin != null){
                    ((DocxXmlWriter)writer).writeVerticalMerge(XmlNames.LEFT, leftMargin);
                }
                if(bottomMargin != null){
                    ((DocxXmlWriter)writer).writeVerticalMerge(XmlNames.BOTTOM, bottomMargin);
                }
                if(rightMargin != null){
                    ((DocxXmlWriter)writer).writeVerticalMerge(XmlNames.RIGHT, rightMargin);
                }
                writer.writeEndTag(XmlNames.TABLE_CELL_MARGINS);
            }
            // The set is cleared only after all of it is written, so the next table must call
            // setProps again.
            this.props = null;
        }
    }
}
