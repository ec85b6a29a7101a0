/*
 * Holds a shape-type element's attributes in public nullable fields and its children in a private
 * ordered list plus typed public slots. Unlike the shape classes here, it extends ModelElement
 * directly, and several of its slot names differ. addChild appends each child, then assigns the
 * first slot whose type test passes, sorting VmlBorder children by exact name and also accepting
 * Indent children. Nothing is synchronized, so an instance should be built and read on one thread.
 */
package com.lanrobex.ooxml;

import java.math.BigInteger;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class VmlShapeType extends ModelElement {

    // Records the child and keeps a typed reference to it; borders are told apart by name.
    @Override
    public final void addChild(ModelElement e) {
        // The child is listed before routing, so null children and children of unhandled types
        // still appear in children, in call order.
        children.add(e);
        // Only the first passing isInstance test assigns, and a later child of the same type
        // replaces the earlier slot value while the list keeps both.
        if(VmlPath.class.isInstance(e)) {
            drawing =  (VmlPath) e;
        }
        else if(VmlFormulas.class.isInstance(e)) {
            fillStyle =  (VmlFormulas) e;
        }
        else if(VmlHandles.class.isInstance(e)) {
            lineStyle =  (VmlHandles) e;
        }
        else if(VmlFill.class.isInstance(e)) {
            // Here VmlFill goes to bookmark, VmlStroke to field, VmlTextbox to columnProperties,
            // VmlImageData to columnLayout, VmlLock to fill, Column to column, AnchorLock to
            // cellProperties and VmlClientData to fillProps.
            bookmark =  (VmlFill) e;
        }
        else if(VmlStroke.class.isInstance(e)) {
            field =  (VmlStroke) e;
        }
        else if(Footnote.class.isInstance(e)) {
            footnote =  (Footnote) e;
        }
        else if(VmlTextbox.class.isInstance(e)) {
            columnProperties =  (VmlTextbox) e;
        }
        else if(VmlTextPath.class.isInstance(e)) {
            frame =  (VmlTextPath) e;
        }
        else if(VmlImageData.class.isInstance(e)) {
            columnLayout =  (VmlImageData) e;
        }
        else if(VmlSkew.class.isInstance(e)) {
            numbering =  (VmlSkew) e;
        }
        else if(Extrusion.class.isInstance(e)) {
            bevel =  (Extrusion) e;
        }
        else if(Callout.class.isInstance(e)) {
            border =  (Callout) e;
        }
        else if(VmlLock.class.isInstance(e)) {
            fill =  (VmlLock) e;
        }
        else if(Gradient.class.isInstance(e)) {
            gradient =  (Gradient) e;
        }
        else if(SignatureLine.class.isInstance(e)) {
            bookmark2 =  (SignatureLine) e;
        }
        else if(Column.class.isInstance(e)) {
            column =  (Column) e;
        }
        else if(AnchorLock.class.isInstance(e)) {
            cellProperties =  (AnchorLock) e;
        }
        else if(VmlBorder.class.isInstance(e)) {
            final VmlBorder _border = (VmlBorder) e;
            // The name must be non-null, or compareTo throws after the append. Matching is exact
            // and case-sensitive: "borderleft" sets borderLeft, and any other name sets no side.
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
        else if(VmlClientData.class.isInstance(e)) {
            fillProps =  (VmlClientData) e;
        }
        else if(Outline.class.isInstance(e)) {
            outline =  (Outline) e;
        }
        else if(Indent.class.isInstance(e)) {
            // Indent is the last branch, so a child that also passes any earlier test lands there
            // instead.
            indent =  (Indent) e;
        }
    }

    /**
     * Attribute fields are null until assigned and are not validated or parsed by this class.
     */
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
    /**
     * BigInteger fields keep integers of any size without overflow.
     */
    @Nullable
    public BigInteger numberF;
    @Nullable
    public BigInteger numericId;
    @Nullable
    public BigInteger numberG;
    @Nullable
    public BigInteger numberH;
    @Nullable
    public String attrI;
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
    /**
     * Boxed Float fields can remain null, unlike a primitive float.
     */
    @Nullable
    public Float ratioR;
    @Nullable
    public String attrS;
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
    public VmlClientData fillProps;
    public Outline outline;
    public Indent indent;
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
    public VmlPath drawing;
    public VmlFormulas fillStyle;
    public VmlHandles lineStyle;
    public VmlFill bookmark;
    public VmlStroke field;
    public Footnote footnote;
    public VmlTextbox columnProperties;
    public VmlTextPath frame;
    public VmlImageData columnLayout;
    public VmlSkew numbering;
    public Extrusion bevel;
    public Callout border;
    /**
     * This fill slot is typed VmlLock, so a VmlFill child on this class must be read from
     * bookmark.
     */
    public VmlLock fill;
    public Gradient gradient;
    public SignatureLine bookmark2;
    public Column column;
    public AnchorLock cellProperties;
    public VmlBorder borderLeft;
    public VmlBorder borderTop;
    public VmlBorder borderRight;
    public VmlBorder borderBottom;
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
    @Nullable
    public String attrx;

    /**
     * Each instance owns its own list, created at construction. It preserves insertion order and
     * accepts null entries.
     */
    @Nonnull private List<ModelElement> children = new LinkedList<ModelElement>();
}
