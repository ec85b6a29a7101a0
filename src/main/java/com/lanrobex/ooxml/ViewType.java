package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ViewType {
	public static ViewType HandoutView;
	public static boolean Notes;
	public static boolean NotesMaster;
	public static ViewType NotesMasterView;
	public static ViewType NotesView;
	public static ViewType OutlineView;
	public static boolean Slide;
	public static ViewType SlideMasterView;
	public static ViewType SlideSorterView;
	public static ViewType SlideThumbnailView;
	public static ViewType SlideView;
}
