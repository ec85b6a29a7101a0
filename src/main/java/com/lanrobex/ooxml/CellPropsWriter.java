package com.lanrobex.ooxml;

import java.io.IOException;

/**
 * Writes the tcPr tag.
 */
public final class CellPropsWriter extends ElementWriter {
    protected PropertySet props;
    /**
     * -1 means no span was requested.
     */
    protected int gridSpan;

    public CellPropsWriter(ExportContext ctx) {
        super("tcPr".getBytes(), ctx);
        gridSpan = -1;
    }

    /**
     * Values of 1 or less never produce a gridSpan element unless property 501 is set.
     */
    public final void setGridSpan(int gridSpan) {
        this.gridSpan = gridSpan;

    }

    public final void setProps(PropertySet props) throws IOException {
        this.props = props;
    }

    @Override
    public final void writeProperties(XmlWriter writer) throws IOException {
        if (this.props != null) {
            // Property 503 must hold a Width. It is written as the cell width.
            Width mode = (Width)props.getProperty(503);
            if(mode != null){
                ((DocxWriter2)writer).writeVerticalMerge(XmlNames.CELL_WIDTH, mode);
            }
            // the grid span of the properties wins over the one set on the writer
            IntValue2 gridSpan = (IntValue2)props.getProperty(501);
            if(gridSpan != null){
                ((DocxWriter2)writer).writeDefaultIntAttribute(XmlNames.GRID_SPAN, gridSpan.getValue());
            } else if (this.gridSpan > 1) {
                ((DocxWriter2)writer).writeDefaultIntAttribute(XmlNames.GRID_SPAN, this.gridSpan);
            }
            IntValue2 textDirection = (IntValue2)props.getProperty(519);
            if(textDirection != null){
                // Value 0 writes restart and 1 writes continue. Any other value writes no merge
                // element.
                if(textDirection.getValue() == 0){
                    ((DocxWriter2)writer).writeEmptyElementWithValue(XmlNames.VERTICAL_MERGE, XmlNames.RESTART);
                }
                if(textDirection.getValue() == 1){
                    ((DocxWriter2)writer).writeEmptyElementWithValue(XmlNames.VERTICAL_MERGE, XmlNames.CONTINUE);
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
            // The borders container is built only when a side exists, because writeBorderList
            // always emits it.
            if(top != null || left != null || bottom != null || right != null || insideH != null || insideV != null || tl2br != null || tr2bl!= null){
                DocxWriter2.TaggedBorder[] borders = {
                        new DocxWriter2.TaggedBorder(XmlNames.TOP, top),
                        new DocxWriter2.TaggedBorder(XmlNames.LEFT, left),
                        new DocxWriter2.TaggedBorder(XmlNames.BOTTOM, bottom),
                        new DocxWriter2.TaggedBorder(XmlNames.RIGHT, right),
                        new DocxWriter2.TaggedBorder(XmlNames.INSIDE_H, insideH),
                        new DocxWriter2.TaggedBorder(XmlNames.INSIDE_V, insideV),
                        new DocxWriter2.TaggedBorder(XmlNames.TL2BR, tl2br),
                        new DocxWriter2.TaggedBorder(XmlNames.TR2BL, tr2bl)
                };
                ((DocxWriter2)writer).writeBorderList(XmlNames.CELL_BORDERS, borders);
            }
            Color5 backColor = (Color5)props.getProperty(515);
            Color5 foreColor = (Color5)props.getProperty(516);
            IntValue2 pattern = (IntValue2)props.getProperty(517);
            ((DocxWriter2)writer).writeShading(XmlNames.SHADING, backColor, foreColor, pattern);
            Width topMargin = (Width)props.getProperty(504);
            Width bottomMargin = (Width)props.getProperty(505);
            Width leftMargin = (Width)props.getProperty(506);
            Width rightMargin = (Width)props.getProperty(507);
            // The margins container is written only when at least one margin exists. Children are
            // written in the order top, left, bottom, right.
            if(topMargin != null || bottomMargin != null || leftMargin != null || rightMargin != null){
                writer.writeStartTag(XmlNames.CELL_MARGINS);
                if(topMargin != null){
                    ((DocxWriter2)writer).writeVerticalMerge(XmlNames.TOP, topMargin);
                }
                if(leftMargin != null){
                    ((DocxWriter2)writer).writeVerticalMerge(XmlNames.LEFT, leftMargin);
                }
                if(bottomMargin != null){
                    ((DocxWriter2)writer).writeVerticalMerge(XmlNames.BOTTOM, bottomMargin);
                }
                if(rightMargin != null){
                    ((DocxWriter2)writer).writeVerticalMerge(XmlNames.RIGHT, rightMargin);
                }
                writer.writeEndTag(XmlNames.CELL_MARGINS);
            }
            IntValue2 vAlign = (IntValue2)props.getProperty(514);
            if(vAlign != null){
                byte[] type = null;
                // Values outside 0..3 leave type null.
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
                ((DocxWriter2)writer).writeEmptyElementWithValue(XmlNames.VERTICAL_ALIGN, type);
                props = null;
            }
        }
    }
}
