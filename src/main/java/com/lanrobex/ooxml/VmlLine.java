/*
 * Models a VML line element as a mutable node. Callers assign its nullable attribute fields
 * directly, including the from and to endpoints, and addChild fills its typed part slots. addChild
 * appends each child to a private list and then matches its runtime type against a fixed chain,
 * storing it in at most one slot. The list keeps every child in call order, while a slot keeps
 * only the newest child of its type. No logic here reads or changes the remaining attribute
 * fields.
 */
package com.lanrobex.ooxml;

import java.math.BigInteger;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Carries no locking. The list append and the slot assignment in addChild are separate,
 * unsynchronized writes, so concurrent calls can leave them inconsistent.
 */
@NotThreadSafe
public class VmlLine extends VmlShape {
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
     * The two endpoints are stored as raw strings, and nothing here parses them or checks their
     * format.
     */
    @Nullable
    public String from;
    @Nullable
    public String to;
    @Nullable
    public String fillExtension;
    /**
     * Slots stay null until addChild gets a child of the declared type, and that type, not the
     * field name, picks the slot: tab takes a VmlHandles and textBox a VmlTextbox. Setting a slot
     * directly does not add to children.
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
     * Defaults are taken from DefaultStringPool.defaults when the instance is created. Later changes to
     * that map do not affect existing pictures.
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
     * Each addChild call adds exactly one entry, and nothing in this class removes any. The same
     * object passed twice is stored twice.
     */
    @Nonnull
    private List<ModelElement> children = new LinkedList<>();

    public final void addChild(ModelElement child) {
        // Because the append comes first, null and unrecognized children stay in the list with no
        // field set. A VmlBorder that throws below is already stored.
        this.children.add(child);
        // Only the first matching branch runs, so a child matching two tested types fills only the
        // earlier slot, and reordering the tests changes that. Adding two VmlPath children leaves
        // drawing on the second while children holds both.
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
            // The comparison is exact and case-sensitive. Only "borderleft", "bordertop",
            // "borderright" and "borderbottom" set a slot, so "borderBottom" or "bottom" fills
            // none.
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
            // These are the last tests, so a child that also matches any earlier type never fills
            // clientData or outline.
            this.clientData = (VmlClientData) child;
        } else if (Outline.class.isInstance(child)) {
            this.outline = (Outline) child;
        }
    }
}
