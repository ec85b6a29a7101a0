/*
 * Holds the attributes and single-valued children of one VML shape. Attributes are nullable public
 * fields, and a few of them start with default values. addChild records every child in order in
 * the private children list. It then uses an instanceof chain to store the child in the one field
 * for its class, replacing any earlier child of that class. VmlBorder alone is split four ways by
 * its name field.
 */
package com.lanrobex.ooxml;

import java.math.BigInteger;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
//@formatter:off
public class VmlOval extends VmlShape {

	// 定义属性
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
	 * BigInteger fields such as this one hold whole numbers of any size, so large values cannot
	 * overflow.
	 */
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
	@Nullable
	public String fillExtension;

	// 定义属性
	@Nullable public String id;
	@Nullable public String style;
	@Nullable public String href;
	@Nullable public String target;
	@Nullable public String className;
	@Nullable public String title;
	@Nullable public String alt;
	@Nullable public String coordSize;
	@Nullable public String coordOrigin;
	@Nullable public String wrapCoords;
	@Nullable public String print;
	@Nullable public String spid;
	@Nullable public String oneD;
	@Nullable public BigInteger regroupId;
	@Nullable public String doubleClickNotify;
	@Nullable public String button;
	@Nullable public String userHidden;
	@Nullable public String bullet;
	@Nullable public String hr;
	@Nullable public String hrStd;
	@Nullable public String hrNoShade;
	/**
	 * A boxed Float, so null stays distinct from a value of 0.
	 */
	@Nullable public Float hrPct;
	@Nullable public Float spt;

	// 定义属性
	@Nullable
	public String horizontalLayout = DefaultStringPool.instance.intern("left");

	@Nullable
	public String allowInCell;
	/**
	 * Starts with the value DefaultStringPool.instance.intern returns for "custom", not null, so
	 * an unset width type reads as that default. lineEndDefault below works the same way.
	 */
	@Nullable
	public String widthTypeDefault = DefaultStringPool.instance.intern("custom");

	@Nullable
	public String lineEndDefault = DefaultStringPool.instance.intern("straight");

	@Nullable
	public String allowOverlap;

	//定义子元素

	public VmlPath paragraphProperties;

	public VmlFormulas runProperties;

	public VmlHandles tableProperties;

	public VmlFill fill;

	public VmlStroke stroke;

	public Footnote tabStops;

	public VmlTextbox textBox;

	public VmlTextPath sectionProperties;

	public VmlImageData imageData;

	public VmlSkew textEffects;

	public Extrusion frame;

	public Callout colorScheme;

	public VmlLock lock;

	public Gradient hyperlink;

	public SignatureLine bookmark;

	public Column wrap;

	public AnchorLock anchorLock;

	//    <code>borderleft</code>
	public VmlBorder borderLeft;

	//    <code>bordertop</code>
	public VmlBorder borderTop;

	//    <code>borderright</code>
	public VmlBorder borderRight;

	//    <code>borderbottom</code>
	public VmlBorder borderBottom;

	public VmlClientData clientData;

	public Outline rowSpan;


	/**
	 * Every child in arrival order, including children no typed field takes, such as a VmlBorder
	 * with an unrecognised tag name.
	 */
	@Nonnull
	private List<ModelElement> children;

	/**
	 * Only children is created. Every child field starts null and stays null until addChild
	 * receives a child of its type.
	 */
	public VmlOval() {
		this.children = new LinkedList<ModelElement>();
	}

	/**
	 * Each single-valued field keeps the latest child of its class. An earlier one is overwritten
	 * in the field but is still present in children, and the first matching test wins.
	 */
	public final void addChild(ModelElement child) {
		// Recorded before the type tests, so a VmlBorder whose name comparison throws is still
		// kept.
		children.add(child);

		// A null child matches no isInstance test and leaves every field unchanged.
		if (VmlPath.class.isInstance(child)) {
			paragraphProperties = (VmlPath) child;
		} 
		else if (VmlFormulas.class.isInstance(child)) {
			runProperties = (VmlFormulas) child;
		} 
		else if (VmlHandles.class.isInstance(child)) {
			tableProperties = (VmlHandles) child;
		} 
		else if (VmlFill.class.isInstance(child)) {
			fill = (VmlFill) child;
		} 
		else if (VmlStroke.class.isInstance(child)) {
			stroke = (VmlStroke) child;
		} 
		else if (Footnote.class.isInstance(child)) {
			tabStops = (Footnote) child;
		} 
		else if (VmlTextbox.class.isInstance(child)) {
			textBox = (VmlTextbox) child;
		} 
		else if (VmlTextPath.class.isInstance(child)) {
			sectionProperties = (VmlTextPath) child;
		} 
		else if (VmlImageData.class.isInstance(child)) {
			imageData = (VmlImageData) child;
		} 
		else if (VmlSkew.class.isInstance(child)) {
			textEffects = (VmlSkew) child;
		} 
		else if (Extrusion.class.isInstance(child)) {
			frame = (Extrusion) child;
		} 
		else if (Callout.class.isInstance(child)) {
			colorScheme = (Callout) child;
		} 
		else if (VmlLock.class.isInstance(child)) {
			lock = (VmlLock) child;
		} 
		else if (Gradient.class.isInstance(child)) {
			hyperlink = (Gradient) child;
		} 
		else if (SignatureLine.class.isInstance(child)) {
			bookmark = (SignatureLine) child;
		} 
		else if (Column.class.isInstance(child)) {
			wrap = (Column) child;
		} 
		else if (AnchorLock.class.isInstance(child)) {
			anchorLock = (AnchorLock) child;
		} 
		else if (VmlBorder.class.isInstance(child)) {
			// One VmlBorder type serves all four sides, so the tag name picks the field. The match
			// is exact and case-sensitive, a null tag name throws NullPointerException, and any
			// other name sets no field.
			VmlBorder childTempBorder3 = (VmlBorder) child;
			// For strings, compareTo returning 0 is the same test as equals. A second border for
			// the same side replaces the first in its field.
			if (childTempBorder3.name.compareTo("borderleft") == 0)  borderLeft = childTempBorder3;
			else if (childTempBorder3.name.compareTo("bordertop") == 0)  borderTop = childTempBorder3;
			else if (childTempBorder3.name.compareTo("borderright") == 0)  borderRight = childTempBorder3;
			else if (childTempBorder3.name.compareTo("borderbottom") == 0)  borderBottom = childTempBorder3;
		} 
		else if (VmlClientData.class.isInstance(child)) {
			clientData = (VmlClientData) child;
		} 
		else if (Outline.class.isInstance(child)) {
			// Last test. A child of none of these classes is kept only in children.
			rowSpan = (Outline) child;
		} 

	}
}
