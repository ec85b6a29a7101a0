/*
 * Models one VML shape element as a mutable tree node. Callers assign its nullable attribute
 * fields directly, and addChild fills its typed child slots. addChild appends each child to a
 * private ordered list, then tests the child's runtime type against a fixed chain and stores it in
 * at most one slot. The list therefore keeps every child, while a slot keeps only the newest child
 * of its type. children() hands the list back in insertion order. Besides the part types, the
 * chain also routes shape children, including another Container, so these nodes can nest.
 */
package com.lanrobex.ooxml;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * No locking is used. addChild updates the unsynchronized LinkedList and then a slot as two
 * separate writes, so concurrent calls, or a read during one, can see the list and the slots out
 * of step.
 */
@NotThreadSafe
public class Container extends VmlShape {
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
    /**
     * BigInteger holds an integer of any size without overflow, and these fields stay null until
     * assigned.
     */
    @Nullable
    public BigInteger dgmLayout;
    @Nullable
    public BigInteger dgmNodeKind;
    @Nullable
    public BigInteger dgmLayoutMru;
    @Nullable
    public String customShape;
    @Nullable
    public String filled;
    @Nullable
    public String fillColor;
    @Nullable
    public String editAs;
    @Nullable
    public String tableProperties;
    @Nullable
    public String tableLimits;
    /**
     * Child slots start null and change only through addChild or direct assignment. The declared
     * type, not the field name, decides what each slot receives: hyperlink takes a VmlFormulas and
     * comment takes a VmlTextbox. Assigning a slot directly does not add the object to children.
     */
    public VmlPath drawing;
    public VmlFormulas hyperlink;
    public VmlHandles lineStyle;
    public VmlFill fill;
    public VmlStroke stroke;
    public Footnote footnote;
    public VmlTextbox comment;
    public VmlTextPath frame;
    public VmlImageData imageData;
    public VmlSkew numbering;
    public Extrusion font;
    public Callout border;
    public VmlLock lock;
    public Gradient indent;
    public SignatureLine margin;
    public Column wrap;
    public AnchorLock anchorLock;
    public VmlBorder borderLeft;
    public VmlBorder borderTop;
    public VmlBorder borderRight;
    public VmlBorder borderBottom;
    public VmlClientData clientData;
    public Outline outline;
    /**
     * Lets a Container hold another Container, so groups can nest to any depth.
     */
    public Container nestedContainer;
    public VmlShapeNode row;
    public VmlShapeType cell;
    public VmlArc section;
    public VmlCurve tableCell;
    public VmlImage textBox;
    public VmlLine picture;
    public VmlOval table;
    public Header header;
    public VmlRect footer;
    public VmlRoundRect note;
    public VmlDiagram caption;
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
    @Nullable
    public Float hrPct;
    @Nullable
    public String justify = DefaultStringPool.defaults.get("left");
    @Nullable
    public String allowInCell;
    @Nullable
    public String allowOverlap;
    @Nullable
    public String fillExtension;
    /**
     * Only customShape2 and justify receive defaults, read from DefaultStringPool.defaults at
     * construction. customShape starts null.
     */
    @Nullable
    public String customShape2 = DefaultStringPool.defaults.get("custom");
    /**
     * Private and written only by addChild, so it holds every child passed in, in call order.
     * Adding the same object twice lists it twice.
     */
    @Nonnull
    private List<ModelElement> children = new LinkedList<>();

    /**
     * Returns a live iterator, not a copy. Its remove() deletes from this list without clearing
     * the matching slot, and an addChild call mid-iteration makes the next step throw
     * ConcurrentModificationException.
     */
    public final Iterator<ModelElement> children() {
        return this.children.iterator();
    }

    public final void addChild(ModelElement child) {
        // Appending before the type tests means null or unmatched children are still listed with
        // no field set. A VmlBorder that throws below is already in the list.
        this.children.add(child);
        // Only the first matching branch runs, so a child that is an instance of two tested types
        // fills only the earlier slot, and reordering the tests moves it. A newer child of the
        // same type overwrites the slot: after two VmlFill objects are added, fill points to the
        // second while children lists both.
        if (VmlPath.class.isInstance(child)) {
            this.drawing = (VmlPath) child;
        } else if (VmlFormulas.class.isInstance(child)) {
            this.hyperlink = (VmlFormulas) child;
        } else if (VmlHandles.class.isInstance(child)) {
            this.lineStyle = (VmlHandles) child;
        } else if (VmlFill.class.isInstance(child)) {
            this.fill = (VmlFill) child;
        } else if (VmlStroke.class.isInstance(child)) {
            this.stroke = (VmlStroke) child;
        } else if (Footnote.class.isInstance(child)) {
            this.footnote = (Footnote) child;
        } else if (VmlTextbox.class.isInstance(child)) {
            this.comment = (VmlTextbox) child;
        } else if (VmlTextPath.class.isInstance(child)) {
            this.frame = (VmlTextPath) child;
        } else if (VmlImageData.class.isInstance(child)) {
            this.imageData = (VmlImageData) child;
        } else if (VmlSkew.class.isInstance(child)) {
            this.numbering = (VmlSkew) child;
        } else if (Extrusion.class.isInstance(child)) {
            this.font = (Extrusion) child;
        } else if (Callout.class.isInstance(child)) {
            this.border = (Callout) child;
        } else if (VmlLock.class.isInstance(child)) {
            this.lock = (VmlLock) child;
        } else if (Gradient.class.isInstance(child)) {
            this.indent = (Gradient) child;
        } else if (SignatureLine.class.isInstance(child)) {
            this.margin = (SignatureLine) child;
        } else if (Column.class.isInstance(child)) {
            this.wrap = (Column) child;
        } else if (AnchorLock.class.isInstance(child)) {
            this.anchorLock = (AnchorLock) child;
        } else if (VmlBorder.class.isInstance(child)) {
            VmlBorder e = (VmlBorder) child;
            // compareTo(...) == 0 is an exact, case-sensitive match. A name of "borderleft" sets
            // borderLeft, while "borderLeft" or "left" matches none of the four, and the border
            // stays only in the list.
            if (e.name.compareTo("borderleft") == 0) {
                this.borderLeft = e;
            } else if (e.name.compareTo("bordertop") == 0) {
                this.borderTop = e;
            } else if (e.name.compareTo("borderright") == 0) {
                this.borderRight = e;
            } else if (e.name.compareTo("borderbottom") == 0) {
                this.borderBottom = e;
            }
        } else if (VmlClientData.class.isInstance(child)) {
            this.clientData = (VmlClientData) child;
        } else if (Outline.class.isInstance(child)) {
            this.outline = (Outline) child;
        } else if (Container.class.isInstance(child)) {
            // The nested Container is reachable both here and through children(), and only the
            // most recent one stays in this slot.
            this.nestedContainer = (Container) child;
        } else if (VmlShapeNode.class.isInstance(child)) {
            this.row = (VmlShapeNode) child;
        } else if (VmlShapeType.class.isInstance(child)) {
            this.cell = (VmlShapeType) child;
        } else if (VmlArc.class.isInstance(child)) {
            this.section = (VmlArc) child;
        } else if (VmlCurve.class.isInstance(child)) {
            this.tableCell = (VmlCurve) child;
        } else if (VmlImage.class.isInstance(child)) {
            this.textBox = (VmlImage) child;
        } else if (VmlLine.class.isInstance(child)) {
            this.picture = (VmlLine) child;
        } else if (VmlOval.class.isInstance(child)) {
            this.table = (VmlOval) child;
        } else if (Header.class.isInstance(child)) {
            this.header = (Header) child;
        } else if (VmlRect.class.isInstance(child)) {
            this.footer = (VmlRect) child;
        } else if (VmlRoundRect.class.isInstance(child)) {
            this.note = (VmlRoundRect) child;
        } else if (VmlDiagram.class.isInstance(child)) {
            this.caption = (VmlDiagram) child;
        }
    }
}
