package com.lanrobex.ooxml;

/** Orders the bookmark matches of a document for listBookmarks. */
public class BookmarkComparator implements java.util.Comparator<RangeSet.Match<PropertySet>> {
	private final DocumentRange doc;

	public BookmarkComparator(DocumentRange doc) {
		this.doc = doc;
	}

	/** Bookmarks in document order: by start, then by end. */
	@Override
	public int compare(RangeSet.Match<PropertySet> a, RangeSet.Match<PropertySet> b) {
		int c = Integer.compare(a.getStart(), b.getStart());
		return c != 0 ? c : Integer.compare(a.getEnd(), b.getEnd());
	}
}
