/*
 * Represents one shape element through public attribute fields and typed child slots, with every
 * child also appended in order to a private list. addChild routes each incoming child by testing
 * its runtime type in a fixed order. Beyond the shared shape branches it also recognizes Spacing3,
 * Tabs and Numbering children. VmlBorder children go to a side slot chosen by exact name match.
 * The type, adj, path and equationXml attributes are stored as text alongside the common shape
 * attributes. The class does no locking, so concurrent building or reading needs outside
 * synchronization.
 */
package com.lanrobex.ooxml;

import java.math.BigInteger;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class VmlShapeNode extends VmlShape {

    // Records the child and keeps a typed reference to it; borders are told apart by name.
    @Override
    public final void addChild(ModelElement e) {
        // Every argument is recorded here before the type tests, so unmatched or null children
        // remain in children in call order.
        children.add(e);
        // The chain stops at the first matching test, and a repeated type overwrites its slot with
        // the newest child. A null argument matches nothing.
        if(VmlPath.class.isInstance(e)) {
            drawing =  (VmlPath) e;
        }
        else if(VmlFormulas.class.isInstance(e)) {
            // The mapping does not follow the slot names: VmlFormulas lands in fillStyle,
            // VmlHandles in lineStyle, Extrusion in bevel, Callout in border and Column in wrap.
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
            // The name is compared exactly and case-sensitively and must not be null, or compareTo
            // throws after the child is already listed. "borderbottom" sets borderBottom, and any
            // other name sets no side.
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
        else if(Spacing3.class.isInstance(e)) {
            // These branches follow Outline in the chain, so a child that also passes an earlier
            // isInstance test never reaches them.
            spacing =  (Spacing3) e;
        }
        else if(Tabs.class.isInstance(e)) {
            tabs =  (Tabs) e;
        }
        else if(Numbering.class.isInstance(e)) {
            // Numbering is a separate class from VmlSkew. It is stored in numberingList,
            // leaving numbering for VmlSkew children.
            numberingList =  (Numbering) e;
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
     * These four values are kept as unparsed text; nothing in this class checks their format.
     */
    @Nullable
    public String type;
    @Nullable
    public String adj;
    @Nullable
    public String path;
    @Nullable
    public String equationXml;
    @Nullable
    public String fillExtension;
    /**
     * Child slots start null and hold the last child of their type passed to addChild, or whatever
     * a caller assigns directly.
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
    public Outline outline;
    public Spacing3 spacing;
    public Tabs tabs;
    /**
     * The slot is typed Numbering and is filled only by the last branch of addChild.
     */
    public Numbering numberingList;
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
     * BigInteger fields accept integers of any magnitude without overflow.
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
     * Boxed, so the field can stay null, which a primitive float could not.
     */
    @Nullable
    public Float hrPct;
    @Nullable
    public String allowInCell;
    @Nullable
    public String allowOverlap;
    /**
     * Looked up through DefaultStringPool.factory once per instance at construction. They hold until a
     * caller reassigns the field.
     */
    @Nullable
    public String alignDefault = DefaultStringPool.factory.get("left");
    @Nullable
    public String customValue = DefaultStringPool.factory.get("custom");
    @Nullable
    public String straightValue = DefaultStringPool.factory.get("straight");

    /**
     * Each node owns a separate list created at construction. Insertion order is preserved and
     * nulls are accepted.
     */
    @Nonnull private List<ModelElement> children = new LinkedList<ModelElement>();
}
