/*
 * Collects the children of a section-properties node. addChild appends every child to a private
 * list in arrival order, then files it into one typed field. The field is picked by the child's
 * runtime class and, for HeaderFooterReference and DocPart, by its name. A later child of the same
 * kind overwrites the field, while the list keeps both. The string fields such as headerRefId and
 * the rsid values are not set by addChild.
 */
package com.lanrobex.ooxml;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class ParagraphSectionProperties extends ModelElement {

	/**
	 * Holds every child passed to addChild, including a null argument, because a LinkedList
	 * accepts null.
	 */
	@Nonnull private List<ModelElement> children = new LinkedList<ModelElement>();

	@Nullable public String headerRefId;
	@Nullable public String headerRefType;
	public HeaderFooterReference headerReference;
	@Nullable public String footerRefId;
	@Nullable public String footerRefType;
	public HeaderFooterReference footerReference;
	public FootnotePropertiesElement pageNumbers;
	public EndnotePrElement pageSize;
	public PageMargins pageMargins;
	public PaperSource paperSource;
	public PageBorders pageBorders;
	public PrinterSettings printerSettings;
	public DocPart formProtection;
	public SectionType sectionType;
	public DocGrid docGrid;
	public ColumnsProperties columns;
	public LineNumbers lineNumbers;
	public DocPart noEndnote;
	public PropertiesChange sectionRevision;
	public DocPart titlePage;
	public FootnotePr sectionFootnotes;
	public PartReference sectionEndnotes;
	public DocPart bidi;
	public DocPart rtlGutter;
	public Justification2 sectionColumns;
	public PageTextDirection pageTextDirection;
	public String rsidRPr;
	public String rsidDel;
	public String rsidR;
	public String rsidSect;


	@Override
	public final void addChild(ModelElement obj) {
		// The child is stored before any cast or name test, so it stays in the list even if a name
		// comparison afterwards throws NullPointerException for a null name.
		children.add(obj);
		// The class tests form one else-if chain, so only the first matching branch files the
		// child. If one of these types extends another, reordering branches changes which field
		// receives it. A null obj fails every isInstance test and sets nothing.
		if (HeaderFooterReference.class.isInstance(obj)) {
			HeaderFooterReference ref = (HeaderFooterReference) obj;
			// A HeaderFooterReference with any name other than these two leaves both reference
			// fields unchanged.
			if (ref.name.equals("headerReference")) {
				headerReference = ref;
			}
			else if (ref.name.equals("footerReference")) {
				footerReference = ref;
			}
		}
		else if (FootnotePropertiesElement.class.isInstance(obj)) {
			pageNumbers = (FootnotePropertiesElement) obj;
		}
		else if (EndnotePrElement.class.isInstance(obj)) {
			pageSize = (EndnotePrElement) obj;
		}
		else if (PageMargins.class.isInstance(obj)) {
			pageMargins = (PageMargins) obj;
		}
		else if (PaperSource.class.isInstance(obj)) {
			paperSource = (PaperSource) obj;
		}
		else if (PageBorders.class.isInstance(obj)) {
			pageBorders = (PageBorders) obj;
		}
		else if (LineNumbers.class.isInstance(obj)) {
			lineNumbers = (LineNumbers) obj;
		}
		else if (PageTextDirection.class.isInstance(obj)) {
			pageTextDirection = (PageTextDirection) obj;
		}
		else if (ColumnsProperties.class.isInstance(obj)) {
			columns = (ColumnsProperties) obj;
		}
		else if (DocGrid.class.isInstance(obj)) {
			docGrid = (DocGrid) obj;
		}
		else if (PrinterSettings.class.isInstance(obj)) {
			printerSettings = (PrinterSettings) obj;
		}
		else if (DocPart.class.isInstance(obj)) {
			DocPart s = (DocPart) obj;
			if (s.name.equals("formProt")) {
				formProtection = s;
			}
			else if (s.name.equals("noEndnote")) {
				noEndnote = s;
			}
			else if (s.name.equals("titlePg")) {
				titlePage = s;
			}
			else if (s.name.equals("bidi")) {
				bidi = s;
			}
			else if (s.name.equals("rtlGutter")) {
				rtlGutter = s;
			}
		}
		else if (PropertiesChange.class.isInstance(obj)) {
			sectionRevision = (PropertiesChange) obj;
		}
		else if (Justification2.class.isInstance(obj)) {
			sectionColumns = (Justification2) obj;
		}
		else if (FootnotePr.class.isInstance(obj)) {
			sectionFootnotes = (FootnotePr) obj;
		}
		else if (PartReference.class.isInstance(obj)) {
			sectionEndnotes = (PartReference) obj;
		}
		else if (SectionType.class.isInstance(obj)) {
			sectionType = (SectionType) obj;
		}
	}

}
