package com.lanrobex.ooxml;

import java.math.BigInteger;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Not safe for concurrent use. addChild appends to a plain LinkedList and reassigns fields without
 * locking, so callers that share an instance across threads must synchronize around it.
 */
@NotThreadSafe
public class ShapeProperties6 extends Element2 {

    // Records the child and keeps a typed reference to it; borders are told apart by name.
    @Override
    public final void addChild(Element2 e) {
        // The child is appended before any type test. The list therefore keeps every child in
        // arrival order, including children that match no branch and children whose typed field a
        // later arrival overwrites.
        children.add(e);
        // Only the first matching isInstance test runs. A class that extends a type tested earlier
        // would land in that earlier field, so keep subtypes above their supertypes when
        // reordering.
        if(Drawing2.class.isInstance(e)) {
            drawing =  (Drawing2) e;
        }
        else if(FillStyle2.class.isInstance(e)) {
            fillStyle =  (FillStyle2) e;
        }
        else if(LineStyle4.class.isInstance(e)) {
            lineStyle =  (LineStyle4) e;
        }
        else if(Bookmark.class.isInstance(e)) {
            bookmark =  (Bookmark) e;
        }
        else if(Field2.class.isInstance(e)) {
            field =  (Field2) e;
        }
        else if(Footnote.class.isInstance(e)) {
            footnote =  (Footnote) e;
        }
        else if(ColumnProperties.class.isInstance(e)) {
            columnProperties =  (ColumnProperties) e;
        }
        else if(Frame.class.isInstance(e)) {
            frame =  (Frame) e;
        }
        else if(ColumnLayout.class.isInstance(e)) {
            columnLayout =  (ColumnLayout) e;
        }
        else if(Numbering2.class.isInstance(e)) {
            numbering =  (Numbering2) e;
        }
        else if(Bevel2.class.isInstance(e)) {
            bevel =  (Bevel2) e;
        }
        else if(Border2.class.isInstance(e)) {
            border =  (Border2) e;
        }
        else if(Fill5.class.isInstance(e)) {
            fill =  (Fill5) e;
        }
        else if(Gradient.class.isInstance(e)) {
            gradient =  (Gradient) e;
        }
        else if(Bookmark2.class.isInstance(e)) {
            bookmark2 =  (Bookmark2) e;
        }
        else if(Column.class.isInstance(e)) {
            column =  (Column) e;
        }
        else if(CellProperties5.class.isInstance(e)) {
            cellProperties =  (CellProperties5) e;
        }
        else if(Border3.class.isInstance(e)) {
            final Border3 _border = (Border3) e;
            // compareTo(...) == 0 is an exact, case-sensitive match. A border with a null name
            // throws NullPointerException here, and one with any other name is kept only in
            // children.
            if(_border.name.compareTo("borderleft") == 0) {
                borderLeft = _border;
            }
            else if(_border.name.compareTo("bordertop") == 0) {
                borderTop = _border;
            }
            else if(_border.name.compareTo("borderright") == 0) {
                borderRight = _border;
            }
            else if(_border.name.compareTo("borderbottom") == 0) {
                borderBottom = _border;
            }
        }
        else if(Fill4.class.isInstance(e)) {
            fillProps =  (Fill4) e;
        }
        else if(Outline.class.isInstance(e)) {
            outline =  (Outline) e;
        }
    }

    @Nullable
    public String attrA;
    @Nullable
    public String attrB;
    @Nullable
    public String attrC;
    @Nullable
    public String attrD;
    @Nullable
    public String attrE;
    @Nullable
    public BigInteger numberF;
    @Nullable
    public BigInteger numberG;
    @Nullable
    public BigInteger numberH;
    @Nullable
    public String attrJ;
    @Nullable
    public String attrK;
    @Nullable
    public String attrL;
    @Nullable
    public String attrM;
    @Nullable
    public String attrN;
    @Nullable
    public String attrO;
    @Nullable
    public String attrP;
    @Nullable
    public String attrQ;
    @Nullable
    public Float ratioR;
    @Nullable
    public String attrT;
    @Nullable
    public String attrU;
    @Nullable
    public String attrV;
    @Nullable
    public String attrW;
    @Nullable
    public String attrX;
    @Nullable
    public String attrY;
    @Nullable
    public String attrZ;
    public Outline outline;
    @Nullable
    public String attrAa;
    @Nullable
    public String attrAb;
    @Nullable
    public String attrAc;
    @Nullable
    public String attrAd;
    /**
     * Each typed field stays null until a child of that type arrives. A second child of the same
     * type replaces the first here, while both remain in children.
     */
    public Drawing2 drawing;
    public FillStyle2 fillStyle;
    public LineStyle4 lineStyle;
    public Bookmark bookmark;
    public Field2 field;
    public Footnote footnote;
    public ColumnProperties columnProperties;
    public Frame frame;
    public ColumnLayout columnLayout;
    public Numbering2 numbering;
    public Bevel2 bevel;
    public Border2 border;
    public Fill5 fill;
    public Gradient gradient;
    public Bookmark2 bookmark2;
    public Column column;
    public CellProperties5 cellProperties;
    public Border3 borderLeft;
    public Border3 borderTop;
    public Border3 borderRight;
    public Border3 borderBottom;
    public Fill4 fillProps;
    @Nullable
    public String attrB0;
    @Nullable
    public String attrC0;
    @Nullable
    public String attrD0;
    @Nullable
    public String attrE0;
    @Nullable
    public String attrF0;
    @Nullable
    public String attrG0;
    @Nullable
    public String attrH0;
    @Nullable
    public String attrI0;
    @Nullable
    public String attrJ0;
    @Nullable
    public String attrK0;
    @Nullable
    public String attrL0;
    @Nullable
    public String attrM0;
    @Nullable
    public String attrN0;
    @Nullable
    public BigInteger numberO;
    @Nullable
    public String attrP0;
    @Nullable
    public String attrQ0;
    @Nullable
    public String attrR0;
    @Nullable
    public String attrS0;
    @Nullable
    public String attrT0;
    @Nullable
    public String attrU0;
    @Nullable
    public String attrV0;
    @Nullable
    public Float ratioW;
    @Nullable
    public String attrY0;
    @Nullable
    public String attrZ0;
    /**
     * These three are set from Constants2.factory lookups once per instance at construction. They
     * stay until a caller assigns these public fields.
     */
    @Nullable
    public String alignDefault = Constants2.factory.get("left");
    @Nullable
    public String customValue = Constants2.factory.get("custom");
    @Nullable
    public String straightValue = Constants2.factory.get("straight");

    /**
     * Created with the instance and never reassigned, so it is never null. Only addChild appends
     * to it.
     */
    @Nonnull private List<Element2> children = new LinkedList<Element2>();
}
