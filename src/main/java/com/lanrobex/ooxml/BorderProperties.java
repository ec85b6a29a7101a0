package com.lanrobex.ooxml;

import java.math.BigInteger;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Holds the attributes plus at most one child of each recognised type. addChild records every
 * child and also sorts it into a typed field. Marked not thread-safe, so use it from one thread at
 * a time.
 */
@NotThreadSafe
//@formatter:off
public class BorderProperties extends Element2 {

	// 定义属性
	@Nullable
	public String fontFamily;
	@Nullable
	public String fontSize;
	@Nullable
	public String color;
	@Nullable
	public String highlight;
	@Nullable
	public String shading;
	@Nullable
	public BigInteger width;
	@Nullable
	public BigInteger height;
	@Nullable
	public BigInteger spacing;
	@Nullable
	public String indent;
	@Nullable
	public String align;
	@Nullable
	public String valign;
	@Nullable
	public String lineStyle;
	@Nullable
	public String weight;
	@Nullable
	public String lineHeight;
	@Nullable
	public String margin;
	@Nullable
	public String padding;
	@Nullable
	public String texture;
	@Nullable
	public String pattern;
	@Nullable
	public String gradient;
	@Nullable
	public String anchor;
	@Nullable
	public String horizontalAlign;
	@Nullable
	public String verticalAlign;
	@Nullable
	public String zIndex;
	@Nullable
	public String bottomOffset;
	@Nullable
	public String topOffset;
	@Nullable
	public String rightOffset;

	// 定义属性
	@Nullable public String styleName;
	@Nullable public String id;
	@Nullable public String type;
	@Nullable public String language;
	@Nullable public String script;
	@Nullable public String size;
	@Nullable public String fillColor;
	@Nullable public String space;
	@Nullable public String themeColor;
	@Nullable public String kind;
	@Nullable public String role;
	@Nullable public String reference;
	@Nullable public String name2;
	@Nullable public BigInteger count;
	@Nullable public String extension;
	@Nullable public String prefix;
	@Nullable public String uri;
	@Nullable public String style;
	@Nullable public String target;
	@Nullable public String value;
	@Nullable public String display;
	@Nullable public Float scale;
	@Nullable public Float lineSpacing;

	// 定义属性
	@Nullable
	public String horizontalLayout = Constants2.instance.intern("left");

	@Nullable
	public String ascii;
	@Nullable
	public String widthTypeDefault = Constants2.instance.intern("custom");

	@Nullable
	public String lineEndDefault = Constants2.instance.intern("straight");

	@Nullable
	public String hint;

	//定义子元素

	public Drawing2 paragraphProperties;

	public FillStyle2 runProperties;

	public LineStyle4 tableProperties;

	public Bookmark frameProperties;

	public Field2 shadingProperties;

	public Footnote tabStops;

	public ColumnProperties columnProperties;

	public Frame sectionProperties;

	public ColumnLayout columnLayout;

	public Numbering2 textEffects;

	public Bevel2 frame;

	public Border2 colorScheme;

	public Fill5 imageReference;

	public Gradient hyperlink;

	public Bookmark2 bookmark;

	public Column rowProperties;

	public CellProperties5 cellProperties;

	//    <code>borderleft</code>
	public Border3 borderLeft;

	//    <code>bordertop</code>
	public Border3 borderTop;

	//    <code>borderright</code>
	public Border3 borderRight;

	//    <code>borderbottom</code>
	public Border3 borderBottom;

	public Fill4 footnote;

	public Outline rowSpan;


	/**
	 * Every child in arrival order, including children no typed field takes, such as a Border3
	 * with an unrecognised tag name.
	 */
	@Nonnull
	private List<Element2> children;

	/**
	 * The typed fields start null. A null field means no child of that type has been added yet.
	 */
	public BorderProperties() {
		this.children = new LinkedList<Element2>();
	}

	public final void addChild(Element2 child) {
		children.add(child);

		// Only the first matching branch runs. A child that is an instance of several listed types
		// goes to the earliest one, so reordering the checks changes which field it lands in.
		if (Drawing2.class.isInstance(child)) {
			paragraphProperties = (Drawing2) child;
		} 
		else if (FillStyle2.class.isInstance(child)) {
			runProperties = (FillStyle2) child;
		} 
		else if (LineStyle4.class.isInstance(child)) {
			tableProperties = (LineStyle4) child;
		} 
		else if (Bookmark.class.isInstance(child)) {
			frameProperties = (Bookmark) child;
		} 
		else if (Field2.class.isInstance(child)) {
			shadingProperties = (Field2) child;
		} 
		else if (Footnote.class.isInstance(child)) {
			tabStops = (Footnote) child;
		} 
		else if (ColumnProperties.class.isInstance(child)) {
			columnProperties = (ColumnProperties) child;
		} 
		else if (Frame.class.isInstance(child)) {
			sectionProperties = (Frame) child;
		} 
		else if (ColumnLayout.class.isInstance(child)) {
			columnLayout = (ColumnLayout) child;
		} 
		else if (Numbering2.class.isInstance(child)) {
			textEffects = (Numbering2) child;
		} 
		else if (Bevel2.class.isInstance(child)) {
			frame = (Bevel2) child;
		} 
		else if (Border2.class.isInstance(child)) {
			colorScheme = (Border2) child;
		} 
		else if (Fill5.class.isInstance(child)) {
			imageReference = (Fill5) child;
		} 
		else if (Gradient.class.isInstance(child)) {
			hyperlink = (Gradient) child;
		} 
		else if (Bookmark2.class.isInstance(child)) {
			bookmark = (Bookmark2) child;
		} 
		else if (Column.class.isInstance(child)) {
			rowProperties = (Column) child;
		} 
		else if (CellProperties5.class.isInstance(child)) {
			cellProperties = (CellProperties5) child;
		} 
		else if (Border3.class.isInstance(child)) {
			// One Border3 type serves all four sides, so the tag name picks the field. The match
			// is exact and case-sensitive, a null tag name throws NullPointerException, and any
			// other name sets no field.
			Border3 childTempBorder3 = (Border3) child;
			if (childTempBorder3.tagName.compareTo("borderleft") == 0)  borderLeft = childTempBorder3;
			else if (childTempBorder3.tagName.compareTo("bordertop") == 0)  borderTop = childTempBorder3;
			else if (childTempBorder3.tagName.compareTo("borderright") == 0)  borderRight = childTempBorder3;
			else if (childTempBorder3.tagName.compareTo("borderbottom") == 0)  borderBottom = childTempBorder3;
		} 
		else if (Fill4.class.isInstance(child)) {
			footnote = (Fill4) child;
		} 
		else if (Outline.class.isInstance(child)) {
			rowSpan = (Outline) child;
		} 

	}
}
