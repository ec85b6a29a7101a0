/*
 * Keeps one shape's attributes as public nullable fields and its children both in an ordered
 * private list and in typed public slots. The final addChild method is the only path shown that
 * fills the slots. It always appends first, then routes the child by runtime type, and it sorts
 * VmlBorder children into four side slots by their name. The arcSize attribute sits beside the
 * shared shape attributes. The fields and the list are mutated without locking, so one thread
 * should build and read an instance.
 */
package com.lanrobex.ooxml;

import java.math.BigInteger;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class VmlRoundRect extends VmlShape {

    // Records the child and keeps a typed reference to it; borders are told apart by name.
    @Override
    public final void addChild(ModelElement e) {
        // Appending comes first, so a child whose type matches no branch, or a null child, is
        // still recorded in order in children.
        children.add(e);
        // Only the first matching isInstance test assigns. A second child of the same type
        // overwrites the slot, but the list keeps both.
        if(VmlPath.class.isInstance(e)) {
            drawing =  (VmlPath) e;
        }
        else if(VmlFormulas.class.isInstance(e)) {
            // Slot names differ from the child types: fillStyle receives VmlFormulas, lineStyle
            // receives VmlHandles and numbering receives VmlSkew. Fills go to fill.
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
            // The comparison is exact and case-sensitive and needs a non-null name, or a
            // NullPointerException escapes after the list append. For example, a border named
            // "borderright" fills borderRight, while any other name fills no side.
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
    /**
     * The outline slot is declared among the attributes but is set only by the Outline branch of
     * addChild.
     */
    public Outline outline;
    @Nullable
    public String clipToWrap;
    @Nullable
    public String clip;
    /**
     * Kept as raw text; this class neither parses it nor limits its range.
     */
    @Nullable
    public String arcSize;
    @Nullable
    public String fillExtension;
    /**
     * These slots are null until addChild sees a child of the matching type, and each keeps only
     * the most recent such child.
     */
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
    public VmlClientData clientData;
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
     * BigInteger imposes no size limit, so any integer value is held without overflow.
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
     * A boxed Float, so it can hold null, which a primitive float field could not.
     */
    @Nullable
    public Float hrPct;
    @Nullable
    public String allowInCell;
    @Nullable
    public String allowOverlap;
    /**
     * These three are set from DefaultStringPool.factory lookups once per instance at construction. They
     * stay until a caller assigns these public fields.
     */
    @Nullable
    public String alignDefault = DefaultStringPool.factory.get("left");
    @Nullable
    public String customValue = DefaultStringPool.factory.get("custom");
    @Nullable
    public String straightValue = DefaultStringPool.factory.get("straight");

    /**
     * Each instance builds its own list at construction. Insertion order is kept and null entries
     * are allowed.
     */
    @Nonnull private List<ModelElement> children = new LinkedList<ModelElement>();
}
