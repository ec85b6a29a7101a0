/*
 * Parses presentation view settings from two unqualified attributes, plus one handler for each
 * view kind, the grid spacing and the extension list. The last of each repeated child is kept, and
 * unknown children throw.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

//CT_ViewProperties
public final class PresentationViewProperties extends ElementHandler {
	public NormalViewProperties normalView;
	public SlideViewProperties slideView;
	public OutlineViewProperties outlineView;
	public NotesTextViewProperties notesTextView;
	public SlideSorterViewProperties sorterView;
	public NotesViewProperties notesView;
	public Extent gridSpacing;
	public PresentationExtensionList extList;

	/**
	 * This default is kept when the lastView attribute is absent; any value that is present
	 * replaces it unchecked.
	 */
	public String lastView = "sldView";
	//optional attributes
	public boolean showComments = true;

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
		// Looked up by qualified name only, with no namespace, so a prefixed attribute would need
		// its prefix in the name.
		String lastViewStr = attrs.getValue("lastView");
		if (lastViewStr != null) {
			this.lastView = new String(lastViewStr);
		}
		String showCommentsStr = attrs.getValue("showComments");
		// A present value overrides the true default. parseBoolean ignores case, so "TRUE" and "1"
		// give true, while "0", "false" or "yes" give false.
		if (showCommentsStr != null) {
			//accepts "true" as well as "1"
			this.showComments = Boolean.parseBoolean(showCommentsStr) || "1".equals(showCommentsStr);
		}
	}

	@Override
	public final ElementHandler createChild(String localName) {
		if ("normalViewPr".equals(localName)) {
			this.normalView = new NormalViewProperties();
			return this.normalView;
		}
		if ("slideViewPr".equals(localName)) {
			this.slideView = new SlideViewProperties();
			return this.slideView;
		}
		if ("outlineViewPr".equals(localName)) {
			this.outlineView = new OutlineViewProperties();
			return this.outlineView;
		}
		if ("notesTextViewPr".equals(localName)) {
			this.notesTextView = new NotesTextViewProperties();
			return this.notesTextView;
		}
		if ("sorterViewPr".equals(localName)) {
			this.sorterView = new SlideSorterViewProperties();
			return this.sorterView;
		}
		if ("notesViewPr".equals(localName)) {
			this.notesView = new NotesViewProperties();
			return this.notesView;
		}
		if ("gridSpacing".equals(localName)) {
			this.gridSpacing = new Extent();
			return this.gridSpacing;
		}
		if ("extLst".equals(localName)) {
			this.extList = new PresentationExtensionList();
			return this.extList;
		}

		throw new RuntimeException("Element 'CT_ViewProperties' sholdn't have child element '" + localName + "'!");
	}
}
