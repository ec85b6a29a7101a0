package com.lanrobex.ooxml;

import java.math.BigInteger;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Not safe for concurrent use. addChild mutates a LinkedList and many public fields without
 * locking, so shared instances need external synchronization.
 */
@NotThreadSafe
public class ConnectorProperties extends Element2 {

    // Records the child and keeps a typed reference to it; borders are told apart by name.
    @Override
    public final void addChild(Element2 e) {
        // Appended before the type tests. Children that match no branch, and earlier children
        // whose field was overwritten, are still kept here in arrival order.
        children.add(e);
        // The chain stops at the first isInstance match. A subtype of a class tested earlier would
        // be stored in the earlier field, so order subtypes before their supertypes.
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
            // Exact, case-sensitive match on the name. A null name throws NullPointerException,
            // and an unlisted name leaves the border reachable only through children.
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
        else if(Spacing3.class.isInstance(e)) {
            spacing =  (Spacing3) e;
        }
        else if(Tabs.class.isInstance(e)) {
            tabs =  (Tabs) e;
        }
        else if(Numbering.class.isInstance(e)) {
            // Numbering is a separate class from Numbering2. It is stored in numberingList,
            // leaving numbering for Numbering2 children.
            numberingList =  (Numbering) e;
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
    @Nullable
    public String attrAa;
    @Nullable
    public String attrAb;
    @Nullable
    public String attrAc;
    @Nullable
    public String attrAd;
    @Nullable
    public String attrAe;
    @Nullable
    public String attrAf;
    @Nullable
    public String attrAg;
    /**
     * Null until a child of the matching type is added. A later child of the same type replaces
     * the reference, but both stay in children.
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
    public Outline outline;
    public Spacing3 spacing;
    public Tabs tabs;
    public Numbering numberingList;
    @Nullable
    public String attrb;
    @Nullable
    public String attrc;
    @Nullable
    public String attrd;
    @Nullable
    public String attre;
    @Nullable
    public String attrf;
    @Nullable
    public String attrg;
    @Nullable
    public String attrh;
    @Nullable
    public String attri;
    @Nullable
    public String attrj;
    @Nullable
    public String attrk;
    @Nullable
    public String attrl;
    @Nullable
    public String attrm;
    @Nullable
    public String attrn;
    @Nullable
    public BigInteger numberO;
    @Nullable
    public String attrp;
    @Nullable
    public String attrq;
    @Nullable
    public String attrr;
    @Nullable
    public String attrs;
    @Nullable
    public String attrt;
    @Nullable
    public String attru;
    @Nullable
    public String attrv;
    @Nullable
    public Float ratioW;
    @Nullable
    public String attry;
    @Nullable
    public String attrz;
    /**
     * Looked up through Constants2.factory once per instance at construction. They hold until a
     * caller reassigns the field.
     */
    @Nullable
    public String alignDefault = Constants2.factory.get("left");
    @Nullable
    public String customValue = Constants2.factory.get("custom");
    @Nullable
    public String straightValue = Constants2.factory.get("straight");

    /**
     * Never null and never reassigned; addChild is the only writer.
     */
    @Nonnull private List<Element2> children = new LinkedList<Element2>();
}
