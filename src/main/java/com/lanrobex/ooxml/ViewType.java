package com.lanrobex.ooxml;

/** p:lastView of the presentation view properties: the view the file was last saved in. */
public enum ViewType {
	SlideView, SlideMasterView, NotesView, HandoutView, NotesMasterView, OutlineView, SlideSorterView, SlideThumbnailView
}
