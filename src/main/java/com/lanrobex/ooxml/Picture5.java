package com.lanrobex.ooxml;

import java.math.BigInteger;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Public mutable fields and an unsynchronized list: keep each instance on one thread or lock
 * around it.
 */
@NotThreadSafe
public class Picture5 extends Element2 {
    @Nullable
    public String verticalAlign;
    @Nullable
    public String width;
    @Nullable
    public String height;
    @Nullable
    public String fillColor;
    @Nullable
    public String borderColor;
    @Nullable
    public BigInteger leftMargin;
    @Nullable
    public BigInteger rightMargin;
    @Nullable
    public BigInteger topMargin;
    @Nullable
    public String fontFamily;
    @Nullable
    public String fontSize;
    @Nullable
    public String fontColor;
    @Nullable
    public String bold;
    @Nullable
    public String italic;
    @Nullable
    public String underline;
    @Nullable
    public String strike;
    @Nullable
    public String opacity;
    @Nullable
    public Float lineSpacing;
    @Nullable
    public String colSpan;
    @Nullable
    public String vMerge;
    @Nullable
    public String hMerge;
    @Nullable
    public String textWrap;
    @Nullable
    public String anchorMode;
    @Nullable
    public String anchorType;
    @Nullable
    public String indentLeft;
    @Nullable
    public String indentRight;
    @Nullable
    public String indentFirst;
    @Nullable
    public String spaceBefore;
    @Nullable
    public String spaceAfter;
    @Nullable
    public String lineHeight;
    public Drawing2 drawing;
    public FillStyle2 hyperlink;
    public LineStyle4 tab;
    public Bookmark bookmark;
    public Field2 field;
    public Footnote footnote;
    public ColumnProperties comment;
    public Frame frame;
    public ColumnLayout shading;
    public Numbering2 numbering;
    public Bevel2 font;
    public Border2 border;
    public Fill5 spacing;
    public Gradient indent;
    public Bookmark2 margin;
    public Column column;
    public CellProperties5 padding;
    public Border3 borderLeft;
    public Border3 borderTop;
    public Border3 borderRight;
    public Border3 borderBottom;
    public Fill4 fill;
    public Outline outline;
    @Nullable
    public String name;
    @Nullable
    public String title;
    @Nullable
    public String description;
    @Nullable
    public String label;
    @Nullable
    public String caption;
    @Nullable
    public String href;
    @Nullable
    public String target;
    @Nullable
    public String styleId;
    @Nullable
    public String styleName;
    @Nullable
    public String language;
    @Nullable
    public String locale;
    @Nullable
    public String script;
    @Nullable
    public String encoding;
    @Nullable
    public BigInteger count;
    @Nullable
    public String path;
    @Nullable
    public String query;
    @Nullable
    public String reference;
    @Nullable
    public String source;
    @Nullable
    public String text;
    @Nullable
    public String unit;
    @Nullable
    public String value;
    @Nullable
    public Float scale;
    /**
     * Defaults are taken from Constants2.defaults when the instance is created. Later changes to
     * that map do not affect existing pictures.
     */
    @Nullable
    public String justify = Constants2.defaults.get("left");
    @Nullable
    public String tag;
    @Nullable
    public String kind;
    @Nullable
    public String customShape = Constants2.defaults.get("custom");
    @Nullable
    public String straightShape = Constants2.defaults.get("straight");
    /**
     * LinkedList keeps children in insertion order and accepts null.
     */
    @Nonnull
    private List<Element2> children = new LinkedList<>();

    /**
     * Each child is appended, then cached in the first typed field whose class test succeeds, in
     * source order. A child matching several types sets only the earliest. A later child of the
     * same type overwrites the cached one, and the list keeps both.
     */
    public final void addChild(Element2 child) {
        // Because the append comes first, null and unrecognized children stay in the list with no
        // field set. A Border3 that throws below is already stored.
        this.children.add(child);
        if (Drawing2.class.isInstance(child)) {
            this.drawing = (Drawing2) child;
        } else if (FillStyle2.class.isInstance(child)) {
            this.hyperlink = (FillStyle2) child;
        } else if (LineStyle4.class.isInstance(child)) {
            this.tab = (LineStyle4) child;
        } else if (Bookmark.class.isInstance(child)) {
            this.bookmark = (Bookmark) child;
        } else if (Field2.class.isInstance(child)) {
            this.field = (Field2) child;
        } else if (Footnote.class.isInstance(child)) {
            this.footnote = (Footnote) child;
        } else if (ColumnProperties.class.isInstance(child)) {
            this.comment = (ColumnProperties) child;
        } else if (Frame.class.isInstance(child)) {
            this.frame = (Frame) child;
        } else if (ColumnLayout.class.isInstance(child)) {
            this.shading = (ColumnLayout) child;
        } else if (Numbering2.class.isInstance(child)) {
            this.numbering = (Numbering2) child;
        } else if (Bevel2.class.isInstance(child)) {
            this.font = (Bevel2) child;
        } else if (Border2.class.isInstance(child)) {
            this.border = (Border2) child;
        } else if (Fill5.class.isInstance(child)) {
            this.spacing = (Fill5) child;
        } else if (Gradient.class.isInstance(child)) {
            this.indent = (Gradient) child;
        } else if (Bookmark2.class.isInstance(child)) {
            this.margin = (Bookmark2) child;
        } else if (Column.class.isInstance(child)) {
            this.column = (Column) child;
        } else if (CellProperties5.class.isInstance(child)) {
            this.padding = (CellProperties5) child;
        } else if (Border3.class.isInstance(child)) {
            Border3 e = (Border3) child;
            // style must be non-null, or compareTo throws NullPointerException. The match is exact
            // and case-sensitive. Any other style sets no border field.
            if (e.style.compareTo("borderleft") == 0) {
                this.borderLeft = e;
            } else if (e.style.compareTo("bordertop") == 0) {
                this.borderTop = e;
            } else if (e.style.compareTo("borderright") == 0) {
                this.borderRight = e;
            } else if (e.style.compareTo("borderbottom") == 0) {
                this.borderBottom = e;
            }
        } else if (Fill4.class.isInstance(child)) {
            this.fill = (Fill4) child;
        } else if (Outline.class.isInstance(child)) {
            this.outline = (Outline) child;
        }
    }
}
