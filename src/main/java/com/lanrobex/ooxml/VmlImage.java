/*
 * Models a VML image element as a mutable node. Callers assign its nullable attribute fields
 * directly, such as src, the four crop edges and the gain, blackLevel, gamma, grayscale and
 * bilevel adjustments, and it also holds typed part slots. addChild appends each child to a
 * private list, then checks the child's runtime type in a fixed order and stores it in at most one
 * slot. The list therefore keeps all children, while a slot keeps the latest of its type. The
 * chain of tests matches the one in VmlCurve and VmlLine.
 */
package com.lanrobex.ooxml;

import java.math.BigInteger;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * No locking is used. addChild writes the unsynchronized list and then a slot in separate steps,
 * so concurrent calls can leave the two disagreeing.
 */
@NotThreadSafe
public class VmlImage extends VmlShape {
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
    /**
     * Boxed so it can be null, and unboxing it while null throws NullPointerException.
     */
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
     * The source, crop and adjustment values are kept as unparsed strings, and no range or unit is
     * checked here.
     */
    @Nullable
    public String src;
    @Nullable
    public String cropLeft;
    @Nullable
    public String cropTop;
    @Nullable
    public String cropRight;
    @Nullable
    public String cropBottom;
    @Nullable
    public String gain;
    @Nullable
    public String blackLevel;
    @Nullable
    public String gamma;
    @Nullable
    public String grayscale;
    @Nullable
    public String bilevel;
    @Nullable
    public String fillExtension;
    /**
     * Each slot is null until addChild receives a child of its declared type, and that type
     * decides the slot regardless of the field name: tab takes a VmlHandles and textBox a
     * VmlTextbox. Assigning a slot directly leaves children unchanged.
     */
    public VmlPath drawing;
    public VmlFormulas hyperlink;
    public VmlHandles tab;
    public VmlFill fill;
    public VmlStroke stroke;
    public Footnote footnote;
    public VmlTextbox textBox;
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
    /**
     * These defaults come from DefaultStringPool.defaults once per instance, at construction. Later map
     * changes do not reach existing text boxes.
     */
    @Nullable
    public String justify = DefaultStringPool.defaults.get("left");
    @Nullable
    public String allowInCell;
    @Nullable
    public String allowOverlap;
    @Nullable
    public String customShape = DefaultStringPool.defaults.get("custom");
    @Nullable
    public String straightShape = DefaultStringPool.defaults.get("straight");
    /**
     * Only addChild adds to it, one entry per call, and nothing in this class removes entries. A
     * repeated object therefore appears twice.
     */
    @Nonnull
    private List<ModelElement> children = new LinkedList<>();

    public final void addChild(ModelElement child) {
        // The list append precedes all tests. A null or unrecognized child is kept without setting
        // any field, and a VmlBorder that throws below has already been added.
        this.children.add(child);
        // Branches are tried in order and only the first match runs, so a child matching two
        // tested types fills only the earlier slot. A later child of the same type overwrites the
        // slot: after two VmlImageData children, imageData holds the second while children holds
        // both.
        if (VmlPath.class.isInstance(child)) {
            this.drawing = (VmlPath) child;
        } else if (VmlFormulas.class.isInstance(child)) {
            this.hyperlink = (VmlFormulas) child;
        } else if (VmlHandles.class.isInstance(child)) {
            this.tab = (VmlHandles) child;
        } else if (VmlFill.class.isInstance(child)) {
            this.fill = (VmlFill) child;
        } else if (VmlStroke.class.isInstance(child)) {
            this.stroke = (VmlStroke) child;
        } else if (Footnote.class.isInstance(child)) {
            this.footnote = (Footnote) child;
        } else if (VmlTextbox.class.isInstance(child)) {
            this.textBox = (VmlTextbox) child;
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
            // Equality through compareTo is case-sensitive and exact. "borderright" sets
            // borderRight, but "BorderRight" or "right" sets no border slot.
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
            // Checked last, so a child that also matches an earlier type in the chain never
            // reaches clientData or outline.
            this.clientData = (VmlClientData) child;
        } else if (Outline.class.isInstance(child)) {
            this.outline = (Outline) child;
        }
    }
}
