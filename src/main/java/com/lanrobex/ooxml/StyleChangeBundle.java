/*
 * Groups up to eight optional edits to a TextModel2's trees and property range sets, so they can
 * be applied, reverted and released as one operation. A null field is skipped, so any subset may
 * be set. applyToDocument and revert visit the parts in the same order. For the three range-set
 * patches, applying calls applyDelete and reverting calls applyInsert on the matching range set.
 */
package com.lanrobex.ooxml;

public class StyleChangeBundle extends Operation {

	public RunChange spanChange;
	public PositionedItemListOperation numberingChange;
	public CellChange markerChange;
	public Operation textChange;
	public TableChange sectionChange;
	public RangeSet.Patch<PropertySet> paragraphChanges;
	public RangeSet.Patch<BookmarkProps> rowChanges;
	public RangeSet.Patch<HyperlinkField> bookmarkChanges;

	public TextModel2 document;

	StyleChangeBundle(TextModel2 document) {
		this.document = document;
	}

	@Override
	public void revert() {
		// Each tree part is reverted against the same tree it is applied to in applyToDocument.
		if (this.spanChange != null) {
			this.spanChange.revert(document.spanTree);
		}
		if (this.numberingChange != null) {
			this.numberingChange.revert(document.paragraphTree);
		}
		if (this.markerChange != null) {
			this.markerChange.revert(document.sectionTree);
		}
		if (this.sectionChange != null) {
			this.sectionChange.revert(document.tableTree);
		}
		if (this.textChange != null) {
			this.textChange.revert();
		}
		// The patches are undone by inserting back what applyToDocument deleted from the same
		// range set.
		if (this.paragraphChanges != null) {
			this.paragraphChanges.applyInsert(document.blockProps);
		}
		if (this.rowChanges != null) {
			this.rowChanges.applyInsert(document.cellProps);
		}
		if (this.bookmarkChanges != null) {
			this.bookmarkChanges.applyInsert(document.tableProps);
		}
	}

	@Override
	public void applyToDocument() {
		if (this.spanChange != null) {
			this.spanChange.apply(document.spanTree);
		}
		if (this.numberingChange != null) {
			this.numberingChange.apply(document.paragraphTree);
		}
		if (this.markerChange != null) {
			this.markerChange.apply(document.sectionTree);
		}
		if (this.sectionChange != null) {
			this.sectionChange.apply(document.tableTree);
		}
		if (this.textChange != null) {
			this.textChange.applyToDocument();
		}
		if (this.paragraphChanges != null) {
			this.paragraphChanges.applyDelete(document.blockProps);
		}
		if (this.rowChanges != null) {
			this.rowChanges.applyDelete(document.cellProps);
		}
		if (this.bookmarkChanges != null) {
			this.bookmarkChanges.applyDelete(document.tableProps);
		}
	}

	/**
	 * Releases or clears each part and then nulls its field, so a second call finds nothing to do.
	 */
	@Override
	public final void release() {
		if (spanChange != null) {
			spanChange.release();
			spanChange = null;
		}
		if (numberingChange != null) {
			numberingChange.release();
			numberingChange = null;
		}
		if (markerChange != null) {
			markerChange.release();
			markerChange = null;
		}
		if (textChange != null) {
			textChange.release();
			textChange = null;
		}
		if (sectionChange != null) {
			sectionChange.release();
			sectionChange = null;
		}
		if (paragraphChanges != null) {
			paragraphChanges.clear();
			paragraphChanges = null;
		}
		if (rowChanges != null) {
			rowChanges.clear();
			rowChanges = null;
		}
		if (bookmarkChanges != null) {
			bookmarkChanges.clear();
			bookmarkChanges = null;
		}
	}
}
