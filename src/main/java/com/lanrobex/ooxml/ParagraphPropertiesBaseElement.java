/*
 * Collects the children of a paragraph-properties block into typed public fields. addChild appends
 * each element to a private list, then routes it by runtime type, and for DocPart and
 * IntValElement also by exact name. A matching child sets at most one field and returns. A
 * repeated kind overwrites its field but stays in the list. children() iterates that list, so
 * arrival order and unrecognised elements survive only there.
 */
package com.lanrobex.ooxml;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class ParagraphPropertiesBaseElement extends ModelElement {
	@Nonnull
	private List<ModelElement> children = new LinkedList<ModelElement>();

	@Override
	public final Iterator<ModelElement> children() {
		// The iterator is live. Removing through it drops the element from children without
		// clearing any field that references it.
		return children.iterator();
	}

	@Override
	public final void addChild(ModelElement element) {
		// The append happens before any test, so even an element that fails every test is kept. A
		// null is appended and sets nothing.
		children.add(element);
		if (StringValElement.class.isInstance(element)) {
			this.style = (StringValElement) element;
			return;
		}
		// Eighteen toggle names are matched exactly and case-sensitively. For example, "keepNext"
		// sets keepNext, while "KeepNext" matches nothing and stays only in children. A null name
		// throws NullPointerException after the append.
		if (DocPart.class.isInstance(element)) {
			final DocPart docPart = (DocPart) element;
			if (docPart.name.equals("keepNext")) {
				this.keepNext = docPart;
				return;
			}
			if (docPart.name.equals("keepLines")) {
				this.keepLines = docPart;
				return;
			}
			if (docPart.name.equals("pageBreakBefore")) {
				this.pageBreakBefore = docPart;
				return;
			}
			if (docPart.name.equals("widowControl")) {
				this.widowControl = docPart;
				return;
			}
			if (docPart.name.equals("suppressLineNumbers")) {
				this.suppressLineNumbers = docPart;
				return;
			}
			if (docPart.name.equals("suppressAutoHyphens")) {
				this.suppressAutoHyphens = docPart;
				return;
			}
			if (docPart.name.equals("kinsoku")) {
				this.kinsoku = docPart;
				return;
			}
			if (docPart.name.equals("wordWrap")) {
				this.wordWrap = docPart;
				return;
			}
			if (docPart.name.equals("overflowPunct")) {
				this.overflowPunct = docPart;
				return;
			}
			if (docPart.name.equals("topLinePunct")) {
				this.topLinePunct = docPart;
				return;
			}
			if (docPart.name.equals("autoSpaceDE")) {
				this.autoSpaceDE = docPart;
				return;
			}
			if (docPart.name.equals("autoSpaceDN")) {
				this.autoSpaceDN = docPart;
				return;
			}
			if (docPart.name.equals("bidi")) {
				this.bidi = docPart;
				return;
			}
			if (docPart.name.equals("adjustRightInd")) {
				this.adjustRightInd = docPart;
				return;
			}
			if (docPart.name.equals("snapToGrid")) {
				this.snapToGrid = docPart;
				return;
			}
			if (docPart.name.equals("contextualSpacing")) {
				this.contextualSpacing = docPart;
				return;
			}
			if (docPart.name.equals("mirrorIndents")) {
				this.mirrorIndents = docPart;
				return;
			}
			if (docPart.name.equals("suppressOverlap")) {
				this.suppressOverlap = docPart;
				return;
			}
			return;
		}
		// Numbering3 goes to numberingStyle and NumberingProperties to numbering. If either type
		// extends the other, the one tested first takes both.
		if (Numbering3.class.isInstance(element)) {
			this.numberingStyle = (Numbering3) element;
			return;
		}
		if (NumberingProperties.class.isInstance(element)) {
			this.numbering = (NumberingProperties) element;
			return;
		}
		if (ParagraphBorders.class.isInstance(element)) {
			this.borders = (ParagraphBorders) element;
			return;
		}
		if (ShadingElement.class.isInstance(element)) {
			this.shading = (ShadingElement) element;
			return;
		}
		if (TextAlignment.class.isInstance(element)) {
			this.textAlignment = (TextAlignment) element;
			return;
		}
		// SpacingElement lands in frameProperties, ParagraphJustification in tabs,
		// TextAlignmentElement in spacing and CnfStyleElement in textDirection. Pick the field by
		// its declared type, not by its name.
		if (SpacingElement.class.isInstance(element)) {
			this.frameProperties = (SpacingElement) element;
			return;
		}
		// An IndentElement child is stored in numberingProperties; no other branch writes that field.
		if (IndentElement.class.isInstance(element)) {
			this.numberingProperties = (IndentElement) element;
			return;
		}
		if (ParagraphJustification.class.isInstance(element)) {
			this.tabs = (ParagraphJustification) element;
			return;
		}
		// Justification2 is tested after ParagraphJustification, so the first of these two types
		// that matches decides the field.
		if (Justification2.class.isInstance(element)) {
			this.justification = (Justification2) element;
			return;
		}
		if (TextAlignmentElement.class.isInstance(element)) {
			this.spacing = (TextAlignmentElement) element;
			return;
		}
		if (Outline2.class.isInstance(element)) {
			this.outline = (Outline2) element;
			return;
		}
		if (IntValElement.class.isInstance(element)) {
			final IntValElement headerRef = (IntValElement) element;
			// Only outlineLvl and divId are recognised; any other IntValElement is kept only in
			// children.
			if (headerRef.name.equals("outlineLvl")) {
				this.outlineLevel = headerRef;
				return;
			}
			if (headerRef.name.equals("divId")) {
				this.divId = headerRef;
				return;
			}
			return;
		}
		// An element matching none of the tests ends the method here with no field set.
		if (CnfStyleElement.class.isInstance(element)) {
			this.textDirection = (CnfStyleElement) element;
			return;
		}
	}

	/**
	 * Each field is null until a matching child arrives and then keeps the latest one. Public
	 * assignment bypasses children.
	 */
	public DocPart suppressOverlap;
	public ParagraphJustification tabs;
	public Justification2 justification;
	public TextAlignmentElement spacing;
	public Outline2 outline;
	public IntValElement outlineLevel;
	public IntValElement divId;
	public CnfStyleElement textDirection;
	public StringValElement style;
	public DocPart keepNext;
	public DocPart keepLines;
	public DocPart pageBreakBefore;
	public Numbering3 numberingStyle;
	public DocPart widowControl;
	public NumberingProperties numbering;
	public DocPart suppressLineNumbers;
	public ParagraphBorders borders;
	public ShadingElement shading;
	public TextAlignment textAlignment;
	public DocPart suppressAutoHyphens;
	public DocPart kinsoku;
	public DocPart wordWrap;
	public DocPart overflowPunct;
	public DocPart topLinePunct;
	public DocPart autoSpaceDE;
	public DocPart autoSpaceDN;
	public DocPart bidi;
	public DocPart adjustRightInd;
	public DocPart snapToGrid;
	public SpacingElement frameProperties;
	public IndentElement numberingProperties;
	public DocPart contextualSpacing;
	public DocPart mirrorIndents;
}
