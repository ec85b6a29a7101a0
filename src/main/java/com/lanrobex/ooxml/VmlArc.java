/*
 * Stores one shape element as public, mostly nullable attribute fields plus typed slots for its
 * child elements. A builder passes children in one at a time through addChild, which appends each
 * one to the private children list. When the child's runtime type matches one of the known
 * classes, addChild also puts it in the matching public field. Attribute fields are plain
 * assignable fields with no validation, so the code that sets them decides their content. No
 * access is synchronized, so an instance must be filled and read from one thread or under outside
 * locking.
 */
package com.lanrobex.ooxml;

import java.math.BigInteger;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class VmlArc extends VmlShape {

    // Records the child and keeps a typed reference to it; borders are told apart by name.
    @Override
    public final void addChild(ModelElement e) {
        // The child is appended before any type test, so every element passed in stays in children
        // in call order, even null or one whose type matches no branch and so sets no field.
        children.add(e);
        // Branches are tested top to bottom and only the first match assigns. A later child of the
        // same type replaces the earlier field value, while the list keeps both. A null argument
        // fails every isInstance test.
        if(VmlPath.class.isInstance(e)) {
            drawing =  (VmlPath) e;
        }
        else if(VmlFormulas.class.isInstance(e)) {
            // Slot names do not follow the child types: VmlFormulas goes to fillStyle, VmlHandles
            // to lineStyle, VmlSkew to numbering, Extrusion to bevel, Callout to border,
            // SignatureLine to bookmark2 and Column to wrap.
            fillStyle =  (VmlFormulas) e;
        }
        else if(VmlHandles.class.isInstance(e)) {
            lineStyle =  (VmlHandles) e;
        }
        else if(VmlFill.class.isInstance(e)) {
            fill =  (VmlFill) e;
        }
        else if(VmlStroke.class.isInstance(e)) {
            stroke =  (VmlStroke) e;
        }
        else if(Footnote.class.isInstance(e)) {
            footnote =  (Footnote) e;
        }
        else if(VmlTextbox.class.isInstance(e)) {
            textBox =  (VmlTextbox) e;
        }
        else if(VmlTextPath.class.isInstance(e)) {
            frame =  (VmlTextPath) e;
        }
        else if(VmlImageData.class.isInstance(e)) {
            imageData =  (VmlImageData) e;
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
            lock =  (VmlLock) e;
        }
        else if(Gradient.class.isInstance(e)) {
            gradient =  (Gradient) e;
        }
        else if(SignatureLine.class.isInstance(e)) {
            bookmark2 =  (SignatureLine) e;
        }
        else if(Column.class.isInstance(e)) {
            wrap =  (Column) e;
        }
        else if(AnchorLock.class.isInstance(e)) {
            anchorLock =  (AnchorLock) e;
        }
        else if(VmlBorder.class.isInstance(e)) {
            final VmlBorder _border = (VmlBorder) e;
            // The border's name must be non-null, or compareTo throws NullPointerException after
            // the child is already in children. Matching is exact and case-sensitive: "bordertop"
            // sets borderTop, while "borderTop" matches no side and the border is kept only in the
            // list.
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
            clientData =  (VmlClientData) e;
        }
        else if(Outline.class.isInstance(e)) {
            outline =  (Outline) e;
        }
    }

    @Nullable
    public String userDrawn;
    @Nullable
    public String borderTopColor;
    @Nullable
    public String borderLeftColor;
    @Nullable
    public String borderBottomColor;
    @Nullable
    public String borderRightColor;
    @Nullable
    public BigInteger dgmLayout;
    @Nullable
    public BigInteger dgmNodeKind;
    @Nullable
    public BigInteger dgmLayoutMru;
    @Nullable
    public String chromaKey;
    @Nullable
    public String filled;
    @Nullable
    public String fillColor;
    @Nullable
    public String opacity;
    @Nullable
    public String stroked;
    @Nullable
    public String strokeColor;
    @Nullable
    public String strokeWeight;
    @Nullable
    public String insetPen;
    @Nullable
    public Float spt;
    @Nullable
    public String bwMode;
    @Nullable
    public String bwPure;
    @Nullable
    public String bwNormal;
    @Nullable
    public String forceDash;
    @Nullable
    public String oleIcon;
    @Nullable
    public String ole;
    @Nullable
    public String preferRelative;
    @Nullable
    public String clipToWrap;
    @Nullable
    public String clip;
    /**
     * Both angles are held as raw text; nothing in this class parses or range-checks them.
     */
    @Nullable
    public String startAngle;
    @Nullable
    public String endAngle;
    @Nullable
    public String fillExtension;
    /**
     * The child slots from here on start as null and change only through addChild or direct
     * assignment. Each slot holds the last matching child added.
     */
    public VmlClientData clientData;
    public Outline outline;
    public VmlPath drawing;
    public VmlFormulas fillStyle;
    public VmlHandles lineStyle;
    public VmlFill fill;
    public VmlStroke stroke;
    public Footnote footnote;
    public VmlTextbox textBox;
    public VmlTextPath frame;
    public VmlImageData imageData;
    public VmlSkew numbering;
    public Extrusion bevel;
    public Callout border;
    public VmlLock lock;
    public Gradient gradient;
    public SignatureLine bookmark2;
    public Column wrap;
    public AnchorLock anchorLock;
    public VmlBorder borderLeft;
    public VmlBorder borderTop;
    public VmlBorder borderRight;
    public VmlBorder borderBottom;
    @Nullable
    public String id;
    @Nullable
    public String style;
    @Nullable
    public String href;
    @Nullable
    public String target;
    @Nullable
    public String className;
    @Nullable
    public String title;
    @Nullable
    public String alt;
    @Nullable
    public String coordSize;
    @Nullable
    public String coordOrigin;
    @Nullable
    public String wrapCoords;
    @Nullable
    public String print;
    @Nullable
    public String spid;
    @Nullable
    public String oneD;
    /**
     * BigInteger holds integers of any size, so large values are kept without overflow.
     */
    @Nullable
    public BigInteger regroupId;
    @Nullable
    public String doubleClickNotify;
    @Nullable
    public String button;
    @Nullable
    public String userHidden;
    @Nullable
    public String bullet;
    @Nullable
    public String hr;
    @Nullable
    public String hrStd;
    @Nullable
    public String hrNoShade;
    /**
     * This is a boxed Float rather than a float, so it stays null until a value is assigned.
     */
    @Nullable
    public Float hrPct;
    @Nullable
    public String allowInCell;
    @Nullable
    public String allowOverlap;
    /**
     * Filled from DefaultStringPool.factory lookups once per instance at construction. They keep that
     * value until a caller assigns the public field.
     */
    @Nullable
    public String alignDefault = DefaultStringPool.factory.get("left");
    @Nullable
    public String customValue = DefaultStringPool.factory.get("custom");
    @Nullable
    public String straightValue = DefaultStringPool.factory.get("straight");

    /**
     * Each instance creates its own list, so shapes never share children. LinkedList keeps
     * insertion order and accepts null entries.
     */
    @Nonnull private List<ModelElement> children = new LinkedList<ModelElement>();
}
