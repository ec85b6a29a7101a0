/*
 * Gathers the children of a section-properties block into typed public fields. addChild appends
 * every element to a private list, then tests its runtime type in a fixed order, and for DocPart
 * also its exact name, assigning at most one field. A second child of the same kind overwrites the
 * field, while the list keeps both in arrival order. The rsid strings are plain optional
 * attributes that addChild never sets.
 */
package com.lanrobex.ooxml;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class OriginalSectionPropertiesElement extends ModelElement {
	@Nonnull
	private List<ModelElement> children = new LinkedList<ModelElement>();

	@Override
	public final void addChild(ModelElement element) {
		children.add(element);
		// FootnotePropertiesElement is stored in pageSize and EndnotePrElement in pageMargins,
		// while FootnotePr and EndnotePr further down go to footnotePr and endnotePr. The first
		// true isInstance test wins.
		if (FootnotePropertiesElement.class.isInstance(element)) {
			this.pageSize = (FootnotePropertiesElement) element;
			return;
		}
		if (EndnotePrElement.class.isInstance(element)) {
			this.pageMargins = (EndnotePrElement) element;
			return;
		}
		if (ColumnsProperties.class.isInstance(element)) {
			this.columns = (ColumnsProperties) element;
			return;
		}
		if (PageNumbering.class.isInstance(element)) {
			this.pageNumbering = (PageNumbering) element;
			return;
		}
		if (DocGrid.class.isInstance(element)) {
			this.docGrid = (DocGrid) element;
			return;
		}
		if (PrinterSettings.class.isInstance(element)) {
			this.printerSettings = (PrinterSettings) element;
			return;
		}
		if (LineNumbers.class.isInstance(element)) {
			this.lineNumbers = (LineNumbers) element;
			return;
		}
		if (FootnotePr.class.isInstance(element)) {
			this.footnotePr = (FootnotePr) element;
			return;
		}
		if (EndnotePr.class.isInstance(element)) {
			this.endnotePr = (EndnotePr) element;
			return;
		}
		if (SectionType.class.isInstance(element)) {
			this.sectionType = (SectionType) element;
			return;
		}
		// Only formProt, noEndnote, titlePg, bidi and rtlGutter are recognised, by exact,
		// case-sensitive name. Any other DocPart stays only in children, and a null name throws
		// NullPointerException after the append.
		if (DocPart.class.isInstance(element)) {
			final DocPart docPart = (DocPart) element;
			if (docPart.name.equals("formProt")) {
				this.formProt = docPart;
				return;
			}
			if (docPart.name.equals("noEndnote")) {
				this.noEndnote = docPart;
				return;
			}
			if (docPart.name.equals("titlePg")) {
				this.titlePg = docPart;
				return;
			}
			if (docPart.name.equals("bidi")) {
				this.bidi = docPart;
				return;
			}
			if (docPart.name.equals("rtlGutter")) {
				this.rtlGutter = docPart;
				return;
			}
			return;
		}
		// An element that matches none of the type tests reaches the end of the method with no
		// field set.
		if (PaperSource.class.isInstance(element)) {
			this.paperSource = (PaperSource) element;
			return;
		}
		// Justification2 is stored as verticalAlignment here, unlike ParagraphPropertiesBaseElement, which
		// stores it as justification.
		if (Justification2.class.isInstance(element)) {
			this.verticalAlignment = (Justification2) element;
			return;
		}
		if (PageBorders.class.isInstance(element)) {
			this.pageBorders = (PageBorders) element;
			return;
		}
		// Only the last PartReference is held in the field. Earlier ones remain reachable only through
		// children.
		if (PartReference.class.isInstance(element)) {
			this.bookmark = (PartReference) element;
			return;
		}
	}

	/**
	 * Each typed field is null until a matching child arrives and then holds the most recent one.
	 * Assigning a field directly does not update the children list.
	 */
	public FootnotePropertiesElement pageSize;
	public EndnotePrElement pageMargins;
	public ColumnsProperties columns;
	public PageNumbering pageNumbering;
	public DocGrid docGrid;
	public PrinterSettings printerSettings;
	public LineNumbers lineNumbers;
	public FootnotePr footnotePr;
	public EndnotePr endnotePr;
	public SectionType sectionType;
	public DocPart formProt;
	public PaperSource paperSource;
	public DocPart noEndnote;
	public DocPart titlePg;
	public Justification2 verticalAlignment;
	public DocPart bidi;
	public DocPart rtlGutter;
	public PageBorders pageBorders;
	public PartReference bookmark;

	/** Optional property. */
	@Nullable
	public String rsidR;
	/** Optional property. */
	@Nullable
	public String rsidSect;
	/** Optional property. */
	@Nullable
	public String rsidDel;
	/** Optional property. */
	@Nullable
	public String rsidRPr;
}
