/*
 * Writes the cell-properties element of a table cell from a PropertySet keyed by numeric property
 * ids. DocxXmlWriter holds one instance of this writer. It passes in the property set and a grid
 * span through setProps and setGridSpan, then calls write. writeProperties reads those fields and
 * emits each child through the DocxXmlWriter helpers for widths, borders, shading and alignment.
 * Because the instance is reused, each setting stays in place until the next call replaces it.
 */
package com.lanrobex.ooxml;

import java.io.IOException;

/**
 * Writes the tcPr tag.
 */
public final class CellPropsWriter extends ElementWriter {
    protected PropertySet props;
    /**
     * Column span supplied by the caller, where -1 means none. It is only written when property
     * 501 is absent and the value is above 1.
     */
    protected int gridSpan;

    public CellPropsWriter(ExportContext ctx) {
        super("tcPr".getBytes(), ctx);
        gridSpan = -1;
    }

    public final void setGridSpan(int gridSpan) {
        this.gridSpan = gridSpan;

    }

    public final void setProps(PropertySet props) throws IOException {
        this.props = props;
    }

    @Override
    public final void writeProperties(XmlWriter writer) throws IOException {
        if (this.props != null) {
            Width mode = (Width)props.getProperty(503);
            if(mode != null){
                ((DocxXmlWriter)writer).writeVerticalMerge(XmlNames.CELL_WIDTH, mode);
            }
            // the grid span of the properties wins over the one set on the writer
            IntValue2 gridSpan = (IntValue2)props.getProperty(501);
            // Example: if property 501 holds 2 and the field holds 3, the span written is 2. With
            // no 501 and the field at 3, it is 3. With the field at 1 or -1, nothing is written.
            if(gridSpan != null){
                ((DocxXmlWriter)writer).writeDefaultIntAttribute(XmlNames.GRID_SPAN, gridSpan.getValue());
            } else if (this.gridSpan > 1) {
                ((DocxXmlWriter)writer).writeDefaultIntAttribute(XmlNames.GRID_SPAN, this.gridSpan);
            }
            IntValue2 textDirection = (IntValue2)props.getProperty(519);
            // Property 519 drives the vertical merge element: 0 starts a merged group, 1 continues
            // it, and any other value writes nothing.
            if(textDirection != null){
                if(textDirection.getValue() == 0){
                    ((DocxXmlWriter)writer).writeEmptyElementWithValue(XmlNames.VERTICAL_MERGE, XmlNames.RESTART);
                }
                if(textDirection.getValue() == 1){
                    ((DocxXmlWriter)writer).writeEmptyElementWithValue(XmlNames.VERTICAL_MERGE, XmlNames.CONTINUE);
                }
            }
            BorderValue top = (BorderValue)props.getProperty(508);
            BorderValue left = (BorderValue)props.getProperty(510);
            BorderValue bottom = (BorderValue)props.getProperty(509);
            BorderValue right = (BorderValue)props.getProperty(511);
            BorderValue insideH = (BorderValue)props.getProperty(512);
            BorderValue insideV = (BorderValue)props.getProperty(513);
            BorderValue tl2br = (BorderValue)props.getProperty(520);
            BorderValue tr2bl = (BorderValue)props.getProperty(521);
            // The border container is only opened when at least one of the eight sides is set.
            // Null sides inside it are skipped by writeBorderList.
            if(top != null || left != null || bottom != null || right != null || insideH != null || insideV != null || tl2br != null || tr2bl!= null){
                DocxXmlWriter.TaggedBorder[] borders = {
                        new DocxXmlWriter.TaggedBorder(XmlNames.TOP, top),
                        new DocxXmlWriter.TaggedBorder(XmlNames.LEFT, left),
                        new DocxXmlWriter.TaggedBorder(XmlNames.BOTTOM, bottom),
                        new DocxXmlWriter.TaggedBorder(XmlNames.RIGHT, right),
                        new DocxXmlWriter.TaggedBorder(XmlNames.INSIDE_H, insideH),
                        new DocxXmlWriter.TaggedBorder(XmlNames.INSIDE_V, insideV),
                        new DocxXmlWriter.TaggedBorder(XmlNames.TL2BR, tl2br),
                        new DocxXmlWriter.TaggedBorder(XmlNames.TR2BL, tr2bl)
                };
                ((DocxXmlWriter)writer).writeBorderList(XmlNames.CELL_BORDERS, borders);
            }
            Color5 backColor = (Color5)props.getProperty(515);
            Color5 foreColor = (Color5)props.getProperty(516);
            IntValue2 pattern = (IntValue2)props.getProperty(517);
            ((DocxXmlWriter)writer).writeShading(XmlNames.SHADING, backColor, foreColor, pattern);
            Width topMargin = (Width)props.getProperty(504);
            Width bottomMargin = (Width)props.getProperty(505);
            Width leftMargin = (Width)props.getProperty(506);
            Width rightMargin = (Width)props.getProperty(507);
            if(topMargin != null || bottomMargin != null || leftMargin != null || rightMargin != null){
                // Margins are written in top, left, bottom, right order whatever order their keys
                // have, each as a width element.
                writer.writeStartTag(XmlNames.CELL_MARGINS);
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
                writer.writeEndTag(XmlNames.CELL_MARGINS);
            }
            IntValue2 vAlign = (IntValue2)props.getProperty(514);
            if(vAlign != null){
                byte[] type = null;
                // Maps 0 to top, 1 to center, 2 to both and 3 to bottom.
                switch(vAlign.getValue())
                {
                    case 0:
                        type = XmlNames.TOP;
                        break;
                    case 1:
                        type = XmlNames.CENTER;
                        break;
                    case 2:
                        type = XmlNames.BOTH;
                        break;
                    case 3:
                        type = XmlNames.BOTTOM;
                        break;
                    default:
                        break;
                }
                ((DocxXmlWriter)writer).writeEmptyElementWithValue(XmlNames.VERTICAL_ALIGN, type);
                props = null;
            }
        }
    }
}
